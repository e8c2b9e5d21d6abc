/*
 * Replacement for the outside share services' HTTP calls (Sina Weibo, NetEase Weibo, Tencent
 * Weibo, QZone, Renren, Douban...), services that can't be had here. It runs in-process on
 * 127.0.0.1 and keeps what is posted in memory:
 *
 *   ShareServer server = new ShareServer();
 *   System.setProperty("share.server", server.start(0));   // read by ShareRequest.apiUrl
 *
 * Each platform is served under "/<its host>": GET .../oauth2/authorize redirects to the
 * redirect_uri with a code (the account signed in is account()), POST .../oauth2/access_token
 * trades it for a token, GET .../users/me gives the profile for a Bearer token, the status paths
 * keep a post (text and optional picture, form or multipart) and POST .../restserver gives the
 * friend list (friends()). An unknown token is refused with 401.
 */
package stubs.share;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each request goes to handle, which takes the first path segment as the host, merges query and
 * body parameters into one map, and picks a branch by the path's ending. Authorization codes,
 * tokens and posts live in concurrent collections, and one counter numbers codes, tokens and post
 * ids alike. An account therefore has to go through authorize and then access_token, or get a
 * token from issueToken, before any other path will answer.
 */
public class ShareServer {

    /** One post kept: the platform host, the path posted to, the text, the picture if any. */
    public static class Post {
        public String host;
        public String path;
        public String text;
        public String uid;
        public String pictureName;
        public int pictureSize;
    }

    /** One account on the platforms. */
    public static class Account {
        public final String uid;
        public final String name;

        public Account(String uid, String name) {
            this.uid = uid;
            this.name = name;
        }
    }

    private final List<Post> posts = new CopyOnWriteArrayList<Post>();
    private final Map<String, Account> codes = new ConcurrentHashMap<String, Account>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<String, Account>();
    private final AtomicInteger seq = new AtomicInteger(1000);
    private volatile Account account = new Account("20001", "分享测试号");
    private final List<Account> friends = new CopyOnWriteArrayList<Account>();
    private HttpServer http;
    private String base;

    public ShareServer() {
        friends.add(new Account("30001", "张三"));
        friends.add(new Account("30002", "李四"));
    }

    /** Starts on 127.0.0.1 (port 0: any) and returns the base URL, e.g. "http://127.0.0.1:4711". */
    public String start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    public List<Post> posts() {
        return posts;
    }

    /** The account the authorize page signs in. */
    public void setAccount(Account account) {
        this.account = account;
    }

    public Account account() {
        return account;
    }

    /** Friends of every account, as friends.getFriends gives them. */
    public List<Account> friends() {
        return friends;
    }

    private void handle(HttpExchange ex) {
        try {
            String full = ex.getRequestURI().getPath();
            int slash = full.indexOf('/', 1);
            String host = slash > 0 ? full.substring(1, slash) : full.substring(1);
            String path = slash > 0 ? full.substring(slash) : "/";
            Map<String, String> params = new HashMap<String, String>();
            query(ex.getRequestURI().getRawQuery(), params);
            byte[] body = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String picture = null;
            int pictureSize = 0;
            if (type != null && type.startsWith("multipart/form-data")) {
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
                String text = new String(body, StandardCharsets.ISO_8859_1);
                for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                    int end = part.indexOf("\r\n\r\n");
                    if (end < 0) continue;
                    String head = part.substring(0, end);
                    String value = part.substring(end + 4);
                    if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                    String name = attr(head, "name");
                    String file = attr(head, "filename");
                    if (file != null) {
                        picture = file;
                        pictureSize = value.length();
                    } else if (name != null) {
                        params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
            } else {
                query(new String(body, StandardCharsets.UTF_8), params);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : params.get("access_token");

            if (path.endsWith("/oauth2/authorize")) {
                String code = "c" + seq.incrementAndGet();
                codes.put(code, account);
                String to = params.get("redirect_uri");
                // Any state parameter sent to authorize is left out of this redirect, whereas RFC
                // 6749 requires the authorization server to return it unchanged.
                ex.getResponseHeaders().add("Location", to + (to.indexOf('?') < 0 ? "?" : "&") + "code=" + code);
                ex.sendResponseHeaders(302, -1);
                ex.close();
                return;
            }
            if (path.endsWith("/oauth2/access_token")) {
                // client_id, client_secret and redirect_uri are never checked here, unlike an
                // OAuth 2.0 token endpoint under RFC 6749, which authenticates the client and
                // matches the redirect_uri.
                Account a = codes.remove(String.valueOf(params.get("code")));
                if (a == null) {
                    send(ex, 400, new JSONObject().put("error", "invalid_grant").toString());
                    return;
                }
                String t = "t" + seq.incrementAndGet();
                tokens.put(t, a);
                // The token stays valid as long as the server runs, although expires_in says 7200
                // seconds. The refresh_token it returns is never stored, so no path accepts it.
                send(ex, 200, new JSONObject().put("access_token", t).put("refresh_token", "r" + t)
                        .put("expires_in", 7200).put("uid", a.uid).toString());
                return;
            }
            Account a = token == null ? null : tokens.get(token);
            if (a == null) {
                send(ex, 401, new JSONObject().put("error", "invalid_access_token").toString());
                return;
            }
            if (path.endsWith("/users/me")) {
                send(ex, 200, new JSONObject().put("uid", a.uid).put("name", a.name)
                        .put("alt", base + "/" + host + "/u/" + a.uid).put("avatar", base + "/" + host + "/a/" + a.uid + ".jpg").toString());
            } else if (path.endsWith("/restserver")) {
                JSONArray list = new JSONArray();
                for (Account f : friends) {
                    list.put(new JSONObject().put("id", f.uid).put("name", f.name).put("sex", 1)
                            .put("headurl", base + "/" + host + "/a/" + f.uid + ".jpg"));
                }
                send(ex, 200, list.toString());
            } else {
                Post p = new Post();
                p.host = host;
                p.path = path;
                p.uid = a.uid;
                p.text = params.containsKey("status") ? params.get("status")
                        : params.containsKey("content") ? params.get("content") : params.get("text");
                p.pictureName = picture;
                p.pictureSize = pictureSize;
                posts.add(p);
                send(ex, 200, new JSONObject().put("ret", 0).put("id", seq.incrementAndGet()).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "{}");
            } catch (Exception ignored) {
            }
        }
    }

    /** Token that posts as account, as if it had signed in (e.g. for the Sina SSO stand-in). */
    public String issueToken(Account account) {
        String t = "t" + seq.incrementAndGet();
        tokens.put(t, account);
        return t;
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static void query(String q, Map<String, String> out) throws Exception {
        if (q == null || q.isEmpty()) return;
        for (String nv : q.split("&")) {
            int i = nv.indexOf('=');
            if (i > 0) out.put(URLDecoder.decode(nv.substring(0, i), "UTF-8"), URLDecoder.decode(nv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String json) throws Exception {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }
}
