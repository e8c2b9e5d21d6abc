/*
 * Replacement for the app's own server (the HTTP API at XoneApi.baseUrl, plus the feedback and
 * recommended-apps hosts), a stand-in for a backend that can't be had here. It runs in-process on
 * 127.0.0.1 and keeps what is posted, followed, praised and subscribed in memory (uploads on disk
 * under a temp dir), starting from stubs/src/test/resources/stubs/server/seed.json.
 *
 *   XoneServer server = new XoneServer();
 *   String base = server.start(0);            // "http://127.0.0.1:<port>/"
 *   System.setProperty("xone.server", base);  // read by XoneApi.baseUrl
 *
 * Every response of the API paths is the envelope {resCode, resReason, data}; lists are in
 * data.list, pages hold 25. The SMS gateway is this class's log: each code issued is printed and
 * kept for lastSmsCode(). The seed's pictures (files/ beside seed.json) are served under files/,
 * and the guessing game's pages (xonestatic/) are built from the guessings of its infos.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import stubs.server.Req.ApiError;

public class XoneServer {
    static final String COOKIE = "XSESSION";
    static final int PAGE = 25;
    static final Pattern AT = Pattern.compile("@([^\\s@:：,，。#\\[\\]/]+)");
    static final Pattern TOPIC = Pattern.compile("#([^#\\s][^#]*)#");

    private static volatile String lastSmsCode;

    /** The last code the stand-in SMS gateway sent, for tests. */
    public static String lastSmsCode() {
        return lastSmsCode;
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final List<ServerListener> listeners = new CopyOnWriteArrayList<ServerListener>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private String base;
    private File uploads;
    private long clock, seq = 100000;
    private String minVersion;

    private JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>(),
            infos = new LinkedHashMap<String, JsonObject>(), sources = new LinkedHashMap<String, JsonObject>(),
            subjects = new LinkedHashMap<String, JsonObject>(), topics = new LinkedHashMap<String, JsonObject>();
    private final List<JsonObject> comments = new ArrayList<JsonObject>(), praises = new ArrayList<JsonObject>(),
            follows = new ArrayList<JsonObject>(), letters = new ArrayList<JsonObject>(),
            notices = new ArrayList<JsonObject>(), dynamics = new ArrayList<JsonObject>(),
            reports = new ArrayList<JsonObject>();
    /** user -> source id -> time; resId -> user -> item id; info id -> users with a live reservation. */
    private final Map<String, Map<String, Long>> subs = new HashMap<String, Map<String, Long>>();
    private final Map<String, Map<String, String>> votes = new HashMap<String, Map<String, String>>();
    private final Map<String, Set<String>> lives = new HashMap<String, Set<String>>();
    private final Map<String, JsonObject> settings = new HashMap<String, JsonObject>();
    private final Map<String, JsonArray> bindings = new HashMap<String, JsonArray>();
    /** user + "/" + list -> when the user last read that list (for the unread counts). */
    private final Map<String, Long> seen = new HashMap<String, Long>();
    private final Map<String, String> sessions = new HashMap<String, String>(), keys = new HashMap<String, String>(),
            devices = new HashMap<String, String>(), sms = new HashMap<String, String>();
    private final Map<String, Integer> smsSent = new HashMap<String, Integer>();

    public XoneServer() {
        routes();
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL, ending in "/". */
    public synchronized String start(int port) throws Exception {
        uploads = Files.createTempDirectory("xone-server").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        load();
        log("started at " + base);
        return base;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public String baseUrl() {
        return base;
    }

    public void addListener(ServerListener l) {
        listeners.add(l);
    }

    /** A live begins: everyone who reserved it is told (there is no clock-driven schedule here). */
    public synchronized void startLive(String infoId) {
        for (String u : set(lives, infoId)) fire(u, ServerListener.LIVE, info(infos.get(infoId), u, 0));
    }

    /** A discussion by user, as info/postDiscuss.json makes it; returns its id. */
    public synchronized String postDiscuss(String user, String text) {
        return str(discuss(user, text, null), "infoId");
    }

    /**
     * The version the app's version check is told of, with its download page; an app older than
     * minVersion (null: none) is told it must update.
     */
    public synchronized void setClientVersion(String version, String updateAddress, String minVersion) {
        JsonObject c = seed.getAsJsonObject("clientInfo");
        c.addProperty("version", version);
        c.addProperty("updateAddress", updateAddress);
        this.minVersion = minVersion;
    }

    private static int compareVersion(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(i < x.length && x[i].matches("\\d+") ? Long.parseLong(x[i]) : 0,
                    i < y.length && y[i].matches("\\d+") ? Long.parseLong(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    public static void main(String[] args) throws Exception {
        new XoneServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    // ---------------------------------------------------------------- plumbing

    private void serve(HttpExchange ex) {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            synchronized (this) {
                Req r = new Req(ex, path);
                r.user = r.session == null ? null : sessions.get(r.session);
                if (path.startsWith("files/") || path.startsWith("xonestatic/") || path.startsWith("s/")
                        || path.startsWith("ft/") || path.startsWith("dma/")) {
                    raw(r);
                    return;
                }
                Handler h = routes.get(path);
                Object data;
                int code = 0;
                String reason = "成功";
                try {
                    if (h == null) throw new ApiError(404, "未知接口 " + path);
                    data = h.handle(r);
                } catch (ApiError e) {
                    code = e.code;
                    reason = e.getMessage();
                    data = e.data;
                }
                JsonObject env = new JsonObject();
                env.addProperty("resCode", code);
                env.addProperty("resReason", reason);
                env.add("data", data == null ? JsonNull.INSTANCE : (JsonElement) data);
                String body = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(env);
                log(path + " " + r.p + " -> " + code + (code == 0 ? "" : " " + reason));
                send(ex, 200, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Paths that answer without the envelope: uploads, web pages, the feedback and apps hosts. */
    private void raw(Req r) throws Exception {
        String p = r.path, html = "text/html; charset=UTF-8";
        if (p.startsWith("files/")) {
            File f = new File(uploads, new File(p.substring(6)).getName());
            InputStream seeded = XoneServer.class.getResourceAsStream("/stubs/server/files/" + f.getName());
            if (f.isFile()) send(r.ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
            else if (seeded != null) send(r.ex, 200, "application/octet-stream", Req.readAll(seeded));
            else send(r.ex, 404, html, new byte[0]);
        } else if (p.equals("ft/file.fb")) {
            String id = save(r.files.get("Filedata"), "zip");
            send(r.ex, 200, "application/json", ("{\"success\":" + (id != null) + ",\"fileId\":\"" + id + "\"}").getBytes());
        } else if (p.equals("ft/commentInner.fb")) {
            reports.add(obj("kind", "feedback", "form", new Gson().toJsonTree(r.p)));
            send(r.ex, 200, "text/plain", "true".getBytes());
        } else if (p.startsWith("dma/")) {
            send(r.ex, 200, "application/json; charset=UTF-8", seed.get("apps").toString().getBytes(StandardCharsets.UTF_8));
        } else if (p.startsWith("s/")) {
            JsonObject i = infos.get(p.substring(2));
            String text = i == null ? "内容不存在" : esc(str(i, "title")) + "<p>" + esc(str(i, "digest"));
            send(r.ex, i == null ? 404 : 200, html, page(text));
        } else {
            guessPage(r);
        }
    }

    /**
     * The guessing pages FragmentGuess shows (xonestatic/guessing_*.html), for the user of the
     * session it passes as "session" (or of the cookie): the disclaimer, the central list, one
     * guessing with its options, and guessing_join.html, which records the user's pick (a vote on
     * the guessing, changeable until it is finished) and answers with the standing. Without a user
     * the page asks the app to log in through its bridge (XoneGuess.login), and the app answers
     * with NativeBridge.loginSuccessOnNative(nickname, session).
     */
    private void guessPage(Req r) throws Exception {
        String s = r.get("session"), me = s != null ? sessions.get(s) : r.user, id = r.get("guessingid"), item = r.get("itemid");
        boolean central = r.path.endsWith("_central.html");
        StringBuilder sb = new StringBuilder("<script>var NativeBridge = {loginSuccessOnNative: function (nick, session) {"
                + " var q = location.search.replace(/[?&]session=[^&]*/, '').replace(/^&/, '?');"
                + " location.replace(location.pathname + (q ? q + '&' : '?') + 'session=' + encodeURIComponent(session)); },"
                + " onReturnClick: function () { history.back(); }};</script>");
        if (r.path.endsWith("_disclaimer.html")) {
            send(r.ex, 200, "text/html; charset=UTF-8", page(sb + "<h3>竞猜说明</h3><p>" + esc(str(seed, "guessDisclaimer"))));
            return;
        }
        if (central) sb.append("<h3>竞猜中心</h3>");
        if (me == null) sb.append("<p><a href=\"javascript:XoneGuess.login()\">登录后参与竞猜</a>");
        else if (r.path.endsWith("_join.html"))
            for (JsonObject i : live(x -> x.has("guessSet")))
                for (JsonElement e : arr(i, "guessSet")) {
                    JsonObject g = e.getAsJsonObject();
                    if (!str(g, "guessingId").equals(id)) continue;
                    if (g.has("finished") && g.get("finished").getAsBoolean()) sb.append("<h3>竞猜已结束</h3>");
                    else if (item == null || !hasItem(g, item)) sb.append("<h3>没有这个选项</h3>");
                    else {
                        map(votes, str(g, "resId")).put(me, item);
                        sb.append("<h3>竞猜成功</h3>");
                    }
                }
        String keep = s == null ? "" : "&amp;session=" + esc(java.net.URLEncoder.encode(s, "UTF-8"));
        JsonObject g = null;
        for (JsonObject i : live(x -> x.has("guessSet")))
            for (JsonElement e : arr(info(i, me, 0), "guessSet")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "guessingId").equals(id)) g = o;
                if (central) sb.append("<p><a href=\"guessing_detail.html?guessingid=").append(esc(str(o, "guessingId"))).append(keep)
                        .append("\">").append(esc(str(o, "gameName") + " " + str(o, "title") + "：" + str(o, "teamA") + " VS "
                        + str(o, "teamB"))).append("</a>").append(picked(o) == null ? "" : " 已竞猜");
            }
        if (g != null && !central) {
            boolean open = me != null && !(g.has("finished") && g.get("finished").getAsBoolean());
            sb.append("<h3>").append(esc(str(g, "gameName") + " " + str(g, "title"))).append("</h3><p>")
                    .append(esc(str(g, "teamA") + " VS " + str(g, "teamB")));
            for (JsonElement e : arr(g, "itemList")) {
                JsonObject o = e.getAsJsonObject();
                sb.append("<p>").append(esc(str(o, "title"))).append(" ").append(num(o, "count")).append("人竞猜");
                if (open) sb.append("<form method=\"post\" action=\"guessing_join.html\">")
                        .append("<input type=\"hidden\" name=\"guessingid\" value=\"").append(esc(id)).append("\">")
                        .append("<input type=\"hidden\" name=\"itemid\" value=\"").append(esc(str(o, "itemId"))).append("\">")
                        .append(s == null ? "" : "<input type=\"hidden\" name=\"session\" value=\"" + esc(s) + "\">")
                        .append("<button>猜").append(esc(str(o, "title"))).append("</button></form>");
            }
            if (picked(g) != null) sb.append("<p>你的竞猜：").append(esc(picked(g)));
        } else if (!central) {
            sb.append("<p>竞猜不存在");
        }
        send(r.ex, g == null && !central ? 404 : 200, "text/html; charset=UTF-8", page(sb.toString()));
    }

    /** The title of the option of a guessing (as info() sends it) the viewer picked, or null. */
    private static String picked(JsonObject guessing) {
        for (JsonElement e : arr(guessing, "itemList"))
            if (e.getAsJsonObject().get("selected").getAsBoolean()) return str(e.getAsJsonObject(), "title");
        return null;
    }

    private static byte[] page(String body) {
        return ("<html><meta charset=\"utf-8\"><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private String save(byte[] data, String ext) throws Exception {
        if (data == null) return null;
        String name = next() + "." + ext.replaceAll("[^A-Za-z0-9]", "");
        Files.write(new File(uploads, name).toPath(), data);
        return name;
    }

    private void log(String s) {
        System.out.println("[XoneServer] " + s);
    }

    private void fire(String user, String kind, JsonObject what) {
        for (ServerListener l : listeners) l.onUserEvent(user, kind, what);
    }

    private long now() {
        return clock = Math.max(System.currentTimeMillis(), clock + 1);
    }

    private String next() {
        return String.valueOf(++seq);
    }

    // ---------------------------------------------------------------- seed

    private void load() throws Exception {
        InputStream in = XoneServer.class.getResourceAsStream("/stubs/server/seed.json");
        if (in == null) {
            // stubs/src/test/resources is not on the test class path: read it from the project root
            in = Files.newInputStream(new File(System.getProperty("xone.server.seed",
                    "stubs/src/test/resources/stubs/server/seed.json")).toPath());
        }
        seed = JsonParser.parseString(new String(Req.readAll(in), StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        in.close();
        long start = now();
        for (JsonElement e : arr(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("_password")) u.addProperty("_password", md5(str(u, "_password")));
            u.addProperty("time", start - num(u, "_ago") * 1000);
            users.put(str(u, "userId"), u);
        }
        for (JsonElement e : arr(seed, "subjects")) subjects.put(str(e.getAsJsonObject(), "subjectId"), e.getAsJsonObject());
        for (JsonElement e : arr(seed, "sources")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("_time", start - num(s, "_ago") * 1000);
            sources.put(str(s, "sourceId"), s);
        }
        for (JsonElement e : arr(seed, "topics")) topics.put(str(e.getAsJsonObject(), "topicId"), e.getAsJsonObject());
        for (JsonElement e : arr(seed, "infos")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.addProperty("time", start - num(i, "_ago") * 1000);
            for (JsonElement l : arr(i, "lives")) startsIn(l.getAsJsonObject(), start);
            infos.put(str(i, "infoId"), i);
            topicsOf(str(i, "digest"));
        }
        for (JsonElement e : arr(seed, "follows")) {
            JsonArray a = e.getAsJsonArray();
            follows.add(obj("a", a.get(0).getAsString(), "b", a.get(1).getAsString(), "time", start - follows.size()));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("subscriptions").entrySet())
            for (JsonElement s : e.getValue().getAsJsonArray()) map(subs, e.getKey()).put(s.getAsString(), start);
        for (JsonElement e : arr(seed, "notices")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("createTime", start - num(n, "_ago") * 1000);
            notices.add(n);
        }
    }

    /** A seed live starts _startIn seconds after start (before it when negative). */
    private static void startsIn(JsonObject live, long start) {
        if (!live.has("_startIn")) return;
        long t = start + num(live, "_startIn") * 1000;
        live.remove("_startIn");
        live.addProperty("startTime", t);
        live.addProperty("timeLabel", new java.text.SimpleDateFormat("M月d日 HH:mm", java.util.Locale.CHINA).format(t) + " 开始");
    }

    // ---------------------------------------------------------------- routes

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** A call of the login family: its parameters come AES-encrypted under the issued key. */
    private void enc(String path, Handler h) {
        on(path, r -> {
            r.decrypt(keys.get(r.get("initId")));
            return h.handle(r);
        });
    }

    private void routes() {
        // accounts
        on("login/id_key_get.json", r -> {
            String id = next(), key = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            keys.put(id, key);
            devices.put(id, r.get("deviceId"));
            return obj("initId", id, "encryptedKey", key);
        });
        enc("login/login.json", r -> {
            int type = (int) r.num("type", 0);
            String uid;
            if (type == 5) {
                String device = "guest:" + devices.get(r.get("initId"));
                uid = find(u -> device.equals(str(u, "_guest")));
                if (uid == null) uid = newUser("游客" + (seq + 1), 5, "_guest", device);
            } else {
                String name = r.need("username"), pw = r.get("password");
                uid = type == 0 ? find(u -> name.equals(str(u, "_username")))
                        : type == 4 ? find(u -> name.equals(str(u, "_phone")))
                        : find(u -> (type + ":" + name).equals(str(u, "_third")));
                if (uid == null) throw new ApiError(101, "用户未注册");
                if ((type == 0 || type == 4) && !str(users.get(uid), "_password").equals(pw))
                    throw new ApiError(103, "用户名或密码错误");
            }
            return login(r, uid, type);
        });
        enc("login/urs_register.json", r -> {
            String name = r.need("username");
            if (find(u -> name.equals(str(u, "_username"))) != null) throw new ApiError(103, "帐号已存在");
            return login(r, newUser(r.need("nickname"), 0, "_username", name, "_password", r.need("password")), 0);
        });
        enc("login/third_register.json", r -> {
            int type = (int) r.num("type", 1);
            String key = type + ":" + r.need("uid"), uid = find(u -> key.equals(str(u, "_third")));
            if (uid == null) uid = newUser(r.need("nickname"), type, "_third", key, "avatar", r.get("avatar"));
            return login(r, uid, type);
        });
        Handler code = r -> {
            String phone = r.need("phoneNumber");
            boolean known = byPhone(phone) != null;
            if (r.path.endsWith("getMobileCode.json") && known) throw new ApiError(103, "该手机号已注册");
            if (r.path.endsWith("getMobilePasswordCode.json") && !known) throw new ApiError(101, "用户未注册");
            int n = smsSent.containsKey(phone) ? smsSent.get(phone) : 0;
            if (n >= 5) throw new ApiError(109, "验证码发送次数过多，请稍后再试");
            smsSent.put(phone, n + 1);
            String c = String.format("%06d", random.nextInt(1000000));
            sms.put(phone, c);
            lastSmsCode = c;
            log("SMS to " + phone + ": 验证码 " + c);
            return obj("mobileCode", "");
        };
        enc("login/getMobileCode.json", code);
        enc("login/getMobilePasswordCode.json", code);
        on("login/validateCode.json", r -> {
            checkCode(r);
            return null;
        });
        enc("login/mobile_register.json", r -> {
            String phone = r.need("phoneNumber");
            checkCode(r);
            if (byPhone(phone) != null) throw new ApiError(103, "该手机号已注册");
            String uid = newUser(r.need("nickname"), 4, "_phone", phone, "_password", r.need("password"));
            sms.remove(phone);
            return login(r, uid, 4);
        });
        enc("login/updateMobilePassword.json", r -> {
            checkCode(r);
            String uid = byPhone(r.get("phoneNumber"));
            if (uid == null) throw new ApiError(101, "用户未注册");
            users.get(uid).addProperty("_password", r.need("password"));
            sms.remove(r.get("phoneNumber"));
            return null;
        });
        on("login/switch_logout.json", r -> {
            if (r.session != null) sessions.remove(r.session);
            r.ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
            return null;
        });
        on("login/phonenumber_check.json", r -> obj("status", byPhone(r.need("phoneNumber")) == null ? 0 : 1));

        // settings, bindings, contacts
        on("set/app_get.json", r -> obj("config", config(r.me())));
        on("set/app_set.json", r -> {
            JsonObject c = config(r.me());
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.need("config")).getAsJsonObject().entrySet())
                c.add(e.getKey(), e.getValue());
            c.addProperty("timestamp", now());
            return obj("config", c);
        });
        on("set/get_bindingInfo.json", r -> obj("list", binds(r.me())));
        on("set/uploadBindingAccount.json", r -> {
            JsonArray list = binds(r.me());
            for (JsonElement e : JsonParser.parseString(r.need("accountlist")).getAsJsonArray()) {
                for (int i = list.size() - 1; i >= 0; i--)
                    if (num(list.get(i).getAsJsonObject(), "type") == num(e.getAsJsonObject(), "type")) list.remove(i);
                list.add(e);
            }
            return obj("list", list);
        });
        on("set/check_xoneuser.json", r -> {
            String me = r.me();
            JsonArray out = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.need("usernamelist")).getAsJsonArray()) {
                String name = str(e.getAsJsonObject(), "username");
                String uid = find(u -> name.equals(str(u, "_phone")) || name.equals(str(u, "_username"))
                        || str(u, "_third") != null && str(u, "_third").endsWith(":" + name));
                if (uid == null || uid.equals(me)) continue;
                JsonObject h = head(uid, me);
                out.add(obj("userId", uid, "username", name, "nickname", str(h, "nickname"), "avatar", str(h, "avatar"),
                        "type", r.num("type", 0), "status", 1, "userAttr", num(h, "userAttr"),
                        "follow", num(h, "follow"), "followed", num(h, "followed")));
            }
            return obj("usernameList", out);
        });

        // subjects and sources
        on("source/listSubject.json", r -> list(subjects(s -> r.num("type", 0) <= 0 || r.num("type", 0) == num(s, "_type"), r.user)));
        on("source/subscribe.json", r -> {
            String me = r.me(), subject = r.get("subjectId"), source = r.get("sourceId");
            for (JsonObject s : sources.values()) {
                if (str(s, "sourceId").equals(source) || str(s, "subjectId").equals(subject)) {
                    if (map(subs, me).put(str(s, "sourceId"), now()) == null)
                        dynamic(me, " 订阅了 " + str(s, "sourceName"));
                }
            }
            return null;
        });
        on("source/unsubscribe.json", r -> {
            map(subs, r.me()).remove(r.need("sourceId"));
            return null;
        });
        on("source/getLatestSourceList.json", r -> list(sorted(sources.values(), s -> num(s, "_time")).stream()
                .map(s -> source(s, r.user)).collect(Collectors.toList())));
        on("source/getHotestSubjectList.json", r -> list(sorted(subjects(s -> true, r.user), s -> num(s, "subscribeCount"))));
        on("source/getRecommendSubjectList.json", r -> {
            List<JsonObject> l = sorted(subjects(s -> true, r.user), s -> num(s, "subscribeCount"));
            l.sort(Comparator.comparing(s -> s.get("isSubscribed").getAsBoolean()));
            return list(l);
        });
        on("source/getSubjectDetail.json", r -> {
            String id = r.get("subjectId"), name = r.get("subjectName");
            List<JsonObject> l = subjects(s -> str(s, "subjectId").equals(id) || str(s, "subjectName").equals(name), r.user);
            if (l.isEmpty()) throw gone();
            return obj("subject", l.get(0));
        });
        on("source/getSourceDetail.json", r -> obj("source", source(must(sources, r.need("sourceId")), r.user)));
        Handler search = r -> {
            String q = r.get("keyword") != null ? r.get("keyword") : r.need("queryStr");
            return obj("subjectList", toArray(subjects(s -> has(s, q, "subjectName", "subjectDesc"), r.user)),
                    "sourceList", toArray(sources.values().stream().filter(s -> has(s, q, "sourceName", "desc"))
                            .map(s -> source(s, r.user)).collect(Collectors.toList())));
        };
        on("source/search.json", search);
        on("square/source_list.json", search);
        on("source/getSubjectDiscussList.json", r -> {
            JsonObject s = must(subjects, r.need("subjectId"));
            List<String> names = new ArrayList<String>(Collections.singletonList(str(s, "subjectName")));
            for (JsonObject src : sources.values())
                if (str(src, "subjectId").equals(str(s, "subjectId"))) names.add(str(src, "sourceName"));
            return list(byPage(r, renderInfos(live(i -> isDiscuss(i) && names.stream().anyMatch(n -> has(i, n, "digest"))), r.user)));
        });
        on("source/getSourceInfoList.json", r -> {
            String id = r.need("sourceId");
            return list(byTime(r, renderInfos(live(i -> id.equals(str(i, "_source"))), r.user)));
        });

        // square
        on("square/info_list.json", r -> searchResult(r, renderInfos(live(i -> has(i, r.need("queryStr"), "title", "digest")), r.user)));
        on("square/person_list.json", r -> searchResult(r, people(u -> has(u, r.need("queryStr"), "nickname"), r.user)));
        on("square/authenticated_user_list.json", r -> list(byTime(r, people(u -> num(u, "userAttr") == 6, r.user))));
        on("square/friend_pop_list.json", r -> list(byPage(r, sorted(people(u -> !u.get("userId").getAsString().equals(r.user), r.user),
                u -> num(u, "fansCount")))));
        on("square/friend_recommand_list.json", r -> list(byPage(r, sorted(people(u -> stranger(u, r.user), r.user),
                u -> num(u, "userAttr") * 100000 + num(u, "fansCount")))));
        on("square/friend_guess_list.json", r -> {
            Set<String> mine = map(subs, r.user).keySet();
            List<String> friends = following(r.user);
            return list(byPage(r, sorted(people(u -> stranger(u, r.user), r.user), u -> {
                String id = str(u, "userId");
                long shared = map(subs, id).keySet().stream().filter(mine::contains).count();
                return shared + friends.stream().filter(f -> follows(f, id)).count() * 2;
            })));
        });
        on("square/discuss_list.json", r -> list(byPage(r, sorted(renderInfos(live(this::isDiscuss), r.user),
                i -> num(i, "praiseCount") + num(i, "commentCount") + num(i, "forwardCount")))));
        on("square/guess_list.json", r -> {
            List<String> known = following(r.user);
            return list(byPage(r, renderInfos(live(i -> isDiscuss(i) && !str(i, "_user").equals(r.user)
                    && !known.contains(str(i, "_user"))), r.user)));
        });
        on("square/topic_list.json", r -> {
            List<JsonObject> l = sorted(topics.values().stream().map(t -> topic(t, r.user)).collect(Collectors.toList()),
                    t -> num(t, "num"));
            return list(l.subList(0, (int) Math.min(l.size(), r.num("count", PAGE))));
        });
        on("square/topic_info_list.json", r -> {
            String id = r.get("topicId"), name = r.get("topicname");
            JsonObject t = topics.values().stream().filter(x -> str(x, "topicId").equals(id) || str(x, "topicName").equals(name))
                    .findFirst().orElseThrow(this::gone);
            JsonObject out = list(byPage(r, renderInfos(live(i -> has(i, "#" + str(t, "topicName") + "#", "digest")), r.user)));
            out.add("topic", topic(t, r.user));
            return out;
        });

        // people
        on("user/getUserDetail.json", r -> obj("user", user(must(users, r.need("userId")), r.user)));
        on("user/getSubscribeList.json", r -> {
            Set<String> theirs = map(subs, r.need("userId")).keySet();
            return list(subjects(s -> true, r.need("userId")).stream().filter(s -> s.get("isSubscribed").getAsBoolean())
                    .peek(s -> s.add("sourceList", toArray(sources.values().stream()
                            .filter(x -> theirs.contains(str(x, "sourceId")) && str(x, "subjectId").equals(str(s, "subjectId")))
                            .map(x -> source(x, r.user)).collect(Collectors.toList()))))
                    .collect(Collectors.toList()));
        });
        on("user/follow.json", r -> {
            String me = r.me(), to = must(users, r.need("userId")).get("userId").getAsString();
            if (!me.equals(to) && !follows(me, to)) {
                follows.add(obj("a", me, "b", to, "time", now()));
                dynamic(me, " 关注了 " + str(users.get(to), "nickname"));
                fire(to, ServerListener.FAN, head(me, to));
            }
            return null;
        });
        on("user/cancelFollow.json", r -> {
            String me = r.me(), to = r.need("userId");
            follows.removeIf(f -> str(f, "a").equals(me) && str(f, "b").equals(to));
            return null;
        });
        on("user/getFollowList.json", r -> list(byTime(r, relations(r.need("userId"), true, r.user))));
        on("user/getFansList.json", r -> {
            if (r.need("userId").equals(r.user)) read(r, "fans");
            return list(byTime(r, relations(r.need("userId"), false, r.user)));
        });
        on("user/getDiscussList.json", r -> list(byTime(r, renderInfos(live(i -> isDiscuss(i) && str(i, "_user").equals(r.get("userId"))), r.user))));
        on("user/getPraiseList.json", r -> list(byTime(r, praises.stream().filter(p -> str(p, "_user").equals(r.get("userId")))
                .map(p -> praise(p, r.user)).collect(Collectors.toList()))));
        on("user/getCommentList.json", r -> list(byTime(r, comments.stream().filter(c -> str(c, "_user").equals(r.get("userId")))
                .map(c -> comment(c, r.user)).collect(Collectors.toList()))));
        on("user/liveList.json", r -> list(byTime(r, renderInfos(live(i -> set(lives, str(i, "infoId")).contains(r.get("userId"))), r.user))));
        on("user/updateUser.json", r -> {
            JsonObject u = users.get(r.me());
            r.p.values().removeIf(v -> v.isEmpty() || "null".equals(v));
            String nick = r.get("nickname");
            if (nick != null && !nick.equals(str(u, "nickname")) && find(x -> nick.equals(str(x, "nickname"))) != null)
                throw new ApiError(102, "昵称已存在");
            for (String k : new String[] {"avatar", "nickname", "signature", "province", "city"})
                if (r.get(k) != null) u.addProperty(k, r.get(k));
            for (String k : new String[] {"gender", "birthday"})
                if (r.get(k) != null) u.addProperty(k, r.num(k, 0));
            if (r.get("shareLocation") != null) u.addProperty("shareLocation", r.flag("shareLocation"));
            return null;
        });
        on("user/deleteDiscuss.json", r -> {
            JsonObject i = must(infos, r.need("infoId"));
            if (!r.me().equals(str(i, "_user"))) throw new ApiError(1002, "不能删除别人的内容");
            i.addProperty("_deleted", true);
            return null;
        });
        on("user/deleteComment.json", r -> {
            String me = r.me(), id = r.need("commentId");
            JsonObject c = comments.stream().filter(x -> str(x, "commentId").equals(id)).findFirst().orElseThrow(this::gone);
            if (!me.equals(str(c, "_user")) && !me.equals(str(infos.get(str(c, "_info")), "_user")))
                throw new ApiError(1002, "不能删除别人的评论");
            comments.remove(c);
            return null;
        });

        // infos
        on("info/getHeadRecommend.json", r -> list(renderInfos(live(i -> i.has("_head")), r.user).stream().map(i -> {
            JsonObject src = sources.get(str(infos.get(str(i, "infoId")), "_source"));
            JsonArray imgs = arr(i, "images"), media = new JsonArray();
            media.addAll(arr(i, "lives"));
            media.addAll(arr(i, "videos"));
            return obj("id", str(i, "infoId"), "infoId", str(i, "infoId"), "title", str(i, "title"), "summary", str(i, "digest"),
                    "imageUrl", imgs.size() > 0 ? str(imgs.get(0).getAsJsonObject(), "url")
                            : media.size() > 0 ? str(media.get(0).getAsJsonObject(), "imageUrl") : null,
                    "sourceId", src == null ? null : str(src, "sourceId"), "sourceName", src == null ? null : str(src, "sourceName"),
                    "createTim", num(i, "time"), "updateTime", num(i, "time"));
        }).collect(Collectors.toList())));
        on("info/getInfoIds.json", r -> {
            String me = r.user;
            int group = (int) r.num("infoGroup", 0);
            List<JsonObject> l = renderInfos(live(i -> inGroup(i, group, me)), me);
            if (r.num("sortType", 1) == 2) l = sorted(l, i -> num(i, "praiseCount") + num(i, "commentCount") + num(i, "forwardCount"));
            if (group == 0 && me != null) read(r, "feed");
            JsonArray ids = new JsonArray();
            for (JsonObject i : l) ids.add(str(i, "infoId"));
            return obj("infoIds", ids, "infoList", toArray(l.subList(0, (int) Math.min(l.size(), r.num("attach", PAGE)))));
        });
        on("info/getInfoList.json", r -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (String id : r.need("infoId").split(",")) if (infos.containsKey(id)) l.add(info(infos.get(id), r.user, 0));
            return list(l);
        });
        on("info/getUnReadInfoCount.json", r -> {
            long since = seen(r.me(), "feed");
            return obj("count", live(i -> inGroup(i, 0, r.user) && num(i, "time") > since).size());
        });
        on("info/getInfoDetail.json", r -> {
            JsonObject stored = must(infos, r.need("infoId")), i = info(stored, r.user, 0);
            if (isDiscuss(i)) i.addProperty("discuss", str(i, "digest"));
            i.add("bList", blocks(i, stored.has("_text") ? str(stored, "_text") : str(i, "digest")));
            return obj("info", i);
        });
        on("info/getInfoDetailShortUrl.json", r -> obj(r.get("platform") == null ? "1" : r.get("platform"),
                base + "s/" + must(infos, r.need("id")).get("infoId").getAsString()));
        on("info/getInfoCfp.json", r -> {
            String id = must(infos, r.need("infoId")).get("infoId").getAsString();
            long type = r.num("type", 1);
            List<JsonObject> l = type == 1 ? comments.stream().filter(c -> str(c, "_info").equals(id)).map(c -> comment(c, r.user)).collect(Collectors.toList())
                    : type == 3 ? praises.stream().filter(p -> str(p, "_info").equals(id)).map(p -> praise(p, r.user)).collect(Collectors.toList())
                    : live(i -> id.equals(str(i, "_ref"))).stream().map(i -> obj("forwardId", str(i, "infoId"), "infoId", id,
                            "digest", str(i, "digest"), "time", num(i, "time"), "user", head(str(i, "_user"), r.user))).collect(Collectors.toList());
            return list(byTime(r, l));
        });
        on("info/postDiscuss.json", r -> {
            if ((r.get("text") == null || r.get("text").trim().isEmpty()) && r.get("imageUrl") == null && r.get("audioUrl") == null)
                throw new ApiError(1002, "内容不能为空");
            JsonObject i = discuss(r.me(), r.get("text"), null);
            if (r.get("imageUrl") != null) i.add("images", toArray(Collections.singletonList(obj("url", r.get("imageUrl")))));
            if (r.get("audioUrl") != null)
                i.add("audios", toArray(Collections.singletonList(obj("url", r.get("audioUrl"), "duration", r.num("duration", 0)))));
            return obj("discuss", info(i, r.user, 0));
        });
        on("info/commentInfo.json", r -> {
            JsonObject target = must(infos, r.need("infoId")), c = comment(r.me(), target, r.get("text"));
            JsonObject fw = r.flag("flag") ? discuss(r.user, r.get("text"), target) : null;
            return obj("comment", comment(c, r.user), "info", fw == null ? null : info(fw, r.user, 0));
        });
        on("info/forwardInfo.json", r -> {
            JsonObject target = must(infos, r.need("infoId")), fw = discuss(r.me(), r.get("text"), target);
            JsonObject c = r.flag("flag") ? comment(r.user, target, r.get("text")) : null;
            return obj("info", info(fw, r.user, 0), "comment", c == null ? null : comment(c, r.user));
        });
        on("info/praiseInfo.json", r -> {
            String me = r.me(), id = must(infos, r.need("infoId")).get("infoId").getAsString();
            JsonObject p = praises.stream().filter(x -> str(x, "_info").equals(id) && str(x, "_user").equals(me)).findFirst().orElse(null);
            if (!r.flag("flag")) {
                praises.remove(p);
                return null;
            }
            if (p == null) {
                praises.add(p = obj("praiseId", next(), "_info", id, "_user", me, "time", now()));
                String author = str(infos.get(id), "_user");
                if (author != null && !author.equals(me)) fire(author, ServerListener.PRAISE, praise(p, author));
            }
            return obj("praise", praise(p, me));
        });
        on("info/upload.json", r -> {
            String name = save(r.files.get("data"), r.get("ext") == null ? "jpg" : r.get("ext"));
            if (name == null) throw new ApiError(3001, "上传失败");
            return obj("url", base + "files/" + name);
        });
        on("info/join.json", r -> {
            String me = r.me(), resId = r.need("resId"), item = r.need("itemId");
            JsonObject i = must(infos, r.need("infoId")), res = findRes(i, resId);
            if (res == null || !hasItem(res, item)) throw gone();
            if (res.has("finished") && res.get("finished").getAsBoolean()) throw new ApiError(3001, "已经结束");
            map(votes, resId).put(me, item);
            return obj("res", findRes(info(i, me, 0), resId));
        });
        Handler live = r -> {
            String me = r.me(), id = must(infos, r.need("infoId")).get("infoId").getAsString();
            if (r.path.endsWith("/live.json")) set(lives, id).add(me);
            else set(lives, id).remove(me);
            return null;
        };
        on("res/live.json", live);
        on("res/unlive.json", live);
        Handler report = r -> {
            reports.add(obj("kind", r.path, "user", r.me(), "infoId", r.need("infoId"), "type", r.get("type"), "message", r.get("message")));
            return null;
        };
        on("info/report.json", report);
        on("info/feedback.json", report);
        on("info/getUserInputTipList.json", r -> list(following(r.me()).stream().map(u -> user(users.get(u), r.user)).collect(Collectors.toList())));
        on("info/getSourceInputTipList.json", r -> list(map(subs, r.me()).keySet().stream().filter(sources::containsKey)
                .map(s -> source(sources.get(s), r.user)).collect(Collectors.toList())));
        on("info/getTopicInputTipList.json", r -> {
            JsonArray names = new JsonArray();
            for (JsonObject t : sorted(topics.values().stream().map(t -> topic(t, r.user)).collect(Collectors.toList()), t -> num(t, "num")))
                names.add(str(t, "topicName"));
            return obj("list", names);
        });
        on("info/getSubjectInputTipList.json", r -> list(subjects(s -> true, r.user)));
        on("mention/at.json", r -> {
            String name = r.need("name").replaceFirst("^@", "").trim();
            for (JsonObject s : sources.values()) if (name.equals(str(s, "sourceName"))) return obj("source", source(s, r.user));
            String uid = find(u -> name.equals(str(u, "nickname")));
            return uid == null ? null : obj("user", user(users.get(uid), r.user));
        });

        // message centre
        on("message/unread_count.json", r -> {
            String me = r.me();
            long praise = praises.stream().filter(p -> mine(p, me) && num(p, "time") > seen(me, "praise")).count();
            long atD = live(i -> isDiscuss(i) && mentions(str(i, "digest"), me) && num(i, "time") > seen(me, "atDiscuss")).size();
            long atC = comments.stream().filter(c -> mentions(str(c, "digest"), me) && num(c, "time") > seen(me, "atComment")).count();
            long cmt = comments.stream().filter(c -> mine(c, me) && !c.has("_held") && num(c, "time") > seen(me, "comment")).count();
            long fans = follows.stream().filter(f -> str(f, "b").equals(me) && num(f, "time") > seen(me, "fans")).count();
            long letter = letters.stream().filter(l -> str(l, "_to").equals(me) && !l.has("_held") && !l.get("read").getAsBoolean()).count();
            long advice = notices(me).stream().filter(n -> num(n, "createTime") > seen(me, "advice")).count();
            long dyn = dynamics.stream().filter(d -> follows(me, str(d, "_user")) && num(d, "createTime") > seen(me, "dynamic")).count();
            long feed = live(i -> isDiscuss(i) && follows(me, str(i, "_user")) && num(i, "time") > seen(me, "feed")).size();
            return obj("total", praise + atD + atC + cmt + fans + letter + advice, "adviceCount", advice, "praiseCount", praise,
                    "atmeCommentCount", atC, "atmeDiscussCount", atD, "followeeCount", feed, "letterCount", letter,
                    "commentCount", cmt, "newFansCount", fans, "dynamicCount", dyn,
                    "totalFans", follows.stream().filter(f -> str(f, "b").equals(me)).count(), "newInviteCount", 0);
        });
        on("message/at_discuss_list.json", r -> {
            String me = r.me();
            if (r.num("type", 1) == 2) {
                read(r, "atComment");
                return list(byTime(r, comments.stream().filter(c -> mentions(str(c, "digest"), me)).map(c -> comment(c, me)).collect(Collectors.toList())));
            }
            read(r, "atDiscuss");
            return list(byTime(r, renderInfos(live(i -> isDiscuss(i) && mentions(str(i, "digest"), me)), me)));
        });
        on("message/comment_discuss_list.json", r -> {
            String me = r.me();
            read(r, "comment");
            return list(byTime(r, comments.stream().filter(c -> mine(c, me) && !c.has("_held")).map(c -> comment(c, me)).collect(Collectors.toList())));
        });
        on("message/praised_list.json", r -> {
            String me = r.me();
            read(r, "praise");
            return list(byTime(r, praises.stream().filter(p -> mine(p, me)).map(p -> {
                JsonObject i = info(infos.get(str(p, "_info")), me, 0);
                i.add("praiseUserList", toArray(Collections.singletonList(head(str(p, "_user"), me))));
                i.addProperty("time", num(p, "time"));
                return i;
            }).collect(Collectors.toList())));
        });
        on("message/dynamic_ids.json", r -> {
            String me = r.me();
            read(r, "dynamic");
            List<JsonObject> l = sorted(dynamics.stream().filter(d -> follows(me, str(d, "_user"))).collect(Collectors.toList()),
                    d -> num(d, "createTime"));
            l = l.subList(0, (int) Math.min(l.size(), r.num("count", 500)));
            JsonArray ids = new JsonArray();
            for (JsonObject d : l) ids.add(str(d, "_id"));
            return obj("dynamicIds", ids, "dynamicList", toArray(l.subList(0, (int) Math.min(l.size(), r.num("num", PAGE)))
                    .stream().map(d -> dynamicOut(d, me)).collect(Collectors.toList())));
        });
        on("message/friend_dynamic_list.json", r -> {
            List<String> ids = java.util.Arrays.asList(r.need("ids").split(","));
            return list(dynamics.stream().filter(d -> ids.contains(str(d, "_id")))
                    .sorted(Comparator.comparingInt(d -> ids.indexOf(str(d, "_id")))).map(d -> dynamicOut(d, r.user)).collect(Collectors.toList()));
        });
        on("message/advice_list.json", r -> {
            String me = r.me();
            long last = seen(me, "advice");
            read(r, "advice");
            return list(sorted(notices(me), n -> num(n, "createTime")).stream().map(n -> {
                JsonObject o = pub(n);
                o.addProperty("read", num(n, "createTime") > last ? 0 : 1);
                if (n.has("_from")) o.add("user", user(users.get(str(n, "_from")), me));
                return o;
            }).collect(Collectors.toList()));
        });
        on("message/private_list.json", r -> {
            String me = r.me();
            Map<String, JsonObject> last = new LinkedHashMap<String, JsonObject>();
            Map<String, Integer> unread = new HashMap<String, Integer>();
            for (JsonObject l : letters) {
                String peer = peer(l, me);
                if (peer == null) continue;
                last.put(peer, l);
                if (str(l, "_to").equals(me) && !l.get("read").getAsBoolean()) unread.merge(peer, 1, Integer::sum);
            }
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (Map.Entry<String, JsonObject> e : last.entrySet()) {
                out.add(obj("unReadCount", unread.containsKey(e.getKey()) ? unread.get(e.getKey()) : 0,
                        "user", user(users.get(e.getKey()), me), "letter", pub(e.getValue()), "time", num(e.getValue(), "createTime")));
            }
            return list(byTime(r, out));
        });
        on("message/peer_private_list.json", r -> {
            String me = r.me(), peer = r.need("userId");
            List<JsonObject> l = letters.stream().filter(x -> peer.equals(peer(x, me))).collect(Collectors.toList());
            for (JsonObject x : l) if (str(x, "_to").equals(me)) x.addProperty("read", true);
            return list(byTime(r, l.stream().map(x -> {
                JsonObject o = pub(x);
                o.addProperty("time", num(x, "createTime"));
                return o;
            }).collect(Collectors.toList())));
        });
        on("message/private_reply.json", r -> {
            String me = r.me(), to = must(users, r.need("userId")).get("userId").getAsString();
            JsonObject l = obj("id", Long.parseLong(next()), "userId", Long.parseLong(me), "msg", r.get("msg"),
                    "picture", r.get("picture"), "audio", r.get("audio"), "type", r.num("type", 0), "duration", r.num("duration", 0),
                    "createTime", now(), "read", false, "_to", to);
            letters.add(l);
            if (reaches(to, me, "receiveAllMessage")) fire(to, ServerListener.LETTER, pub(l));
            else l.addProperty("_held", true);
            return obj("letter", pub(l));
        });

        // other
        on("banner/getBanner.json", r -> obj("bannerList", toArray(arr(seed, "banners").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(b -> r.num("type", 0) == num(b, "type") && (r.get("para") == null || r.get("para").isEmpty()
                        || !b.has("para") || r.get("para").equals(str(b, "para")))).collect(Collectors.toList()))));
        on("guessing/getBanner.json", r -> obj("bannerList", toArray(arr(seed, "guessBanners").asList().stream()
                .map(JsonElement::getAsJsonObject).filter(b -> r.num("type", 0) == num(b, "type")).collect(Collectors.toList()))));
        on("app/getAppInfo.json", r -> {
            // an app older than the lowest version still served must update first (code 15)
            if (minVersion != null && compareVersion(r.get("version"), minVersion) < 0)
                throw new ApiError(15, "请升级到最新版本", obj("updateUrl", str(seed.getAsJsonObject("clientInfo"), "updateAddress")));
            return obj("clientInfo", seed.get("clientInfo"));
        });
    }

    // ---------------------------------------------------------------- accounts

    private Object login(Req r, String uid, int type) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, uid);
        r.user = uid;
        r.ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/");
        JsonObject u = user(users.get(uid), uid);
        u.addProperty("loginType", type);
        return u;
    }

    private String newUser(String nickname, int type, Object... fields) {
        if (find(u -> nickname.equals(str(u, "nickname"))) != null) throw new ApiError(102, "昵称已存在");
        String id = next();
        JsonObject u = obj(fields);
        u.addProperty("userId", id);
        u.addProperty("nickname", nickname);
        u.addProperty("userType", 1);
        u.addProperty("userAttr", 5);
        u.addProperty("loginType", type);
        u.addProperty("time", now());
        users.put(id, u);
        return id;
    }

    private void checkCode(Req r) {
        String c = sms.get(r.need("phoneNumber"));
        if (c == null || !c.equals(r.need("verifyCode"))) throw new ApiError(106, "验证码错误");
    }

    private String byPhone(String phone) {
        return find(u -> phone.equals(str(u, "_phone")));
    }

    private String find(Predicate<JsonObject> p) {
        for (JsonObject u : users.values()) if (p.test(u)) return str(u, "userId");
        return null;
    }

    private JsonObject config(String me) {
        return settings.computeIfAbsent(me, k -> obj("praise", true, "atMe", true, "newComment", true, "newFans", true,
                "newLetter", true, "friendDynamic", true, "banPush", false, "receiveAllComment", true,
                "receiveAllMessage", true, "shock", true, "sound", true, "timestamp", 0));
    }

    /**
     * Whether from's letters (scope receiveAllMessage) or comments (receiveAllComment) reach me, as
     * my message settings say: from everyone, or only from the people I follow. Those that don't
     * are kept, held back from me: not listed, counted or pushed to me.
     */
    private boolean reaches(String me, String from, String scope) {
        return config(me).get(scope).getAsBoolean() || follows(me, from);
    }

    private JsonArray binds(String me) {
        return bindings.computeIfAbsent(me, k -> new JsonArray());
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        return sb.toString();
    }

    // ---------------------------------------------------------------- people, subjects, sources

    private boolean follows(String a, String b) {
        return a != null && follows.stream().anyMatch(f -> str(f, "a").equals(a) && str(f, "b").equals(b));
    }

    private List<String> following(String a) {
        return follows.stream().filter(f -> str(f, "a").equals(a)).map(f -> str(f, "b")).collect(Collectors.toList());
    }

    private boolean stranger(JsonObject u, String me) {
        return !str(u, "userId").equals(me) && num(u, "follow") == 0;
    }

    /** The short form of a user (AppHead) as seen by viewer. */
    private JsonObject head(String uid, String viewer) {
        JsonObject u = users.get(uid);
        if (u == null) return null;
        JsonObject h = obj("follow", follows(viewer, uid) ? 1 : 0, "followed", follows(uid, viewer) ? 1 : 0);
        for (String k : new String[] {"userId", "nickname", "avatar", "signature", "userAttr", "userType"}) if (u.has(k)) h.add(k, u.get(k));
        return h;
    }

    private JsonObject user(JsonObject u, String viewer) {
        String id = str(u, "userId");
        JsonObject o = pub(u);
        o.add("follow", head(id, viewer).get("follow"));
        o.add("followed", head(id, viewer).get("followed"));
        o.addProperty("infoCount", live(i -> isDiscuss(i) && id.equals(str(i, "_user"))).size());
        o.addProperty("focusCount", following(id).size());
        o.addProperty("fansCount", follows.stream().filter(f -> str(f, "b").equals(id)).count());
        o.addProperty("commentCount", comments.stream().filter(c -> str(c, "_user").equals(id)).count());
        o.addProperty("praiseCount", praises.stream().filter(p -> str(p, "_user").equals(id)).count());
        List<JsonObject> subjectList = subjects(s -> true, id).stream().filter(s -> s.get("isSubscribed").getAsBoolean()).collect(Collectors.toList());
        o.addProperty("subscribeCount", subjectList.size());
        o.add("subjectList", toArray(subjectList));
        return o;
    }

    private List<JsonObject> people(Predicate<JsonObject> p, String viewer) {
        return sorted(users.values().stream().filter(u -> !u.has("_guest")).map(u -> user(u, viewer)).filter(p).collect(Collectors.toList()),
                u -> num(u, "time"));
    }

    /** Follows (mine=true: whom uid follows) or fans of uid, each user with the time of the follow. */
    private List<JsonObject> relations(String uid, boolean mine, String viewer) {
        return follows.stream().filter(f -> str(f, mine ? "a" : "b").equals(uid)).map(f -> {
            JsonObject u = user(users.get(str(f, mine ? "b" : "a")), viewer);
            u.addProperty("time", num(f, "time"));
            return u;
        }).collect(Collectors.toList());
    }

    private JsonObject source(JsonObject s, String viewer) {
        String id = str(s, "sourceId");
        JsonObject o = pub(s);
        o.addProperty("subscribeCount", subs.values().stream().filter(m -> m.containsKey(id)).count());
        o.addProperty("isSubscribed", viewer != null && map(subs, viewer).containsKey(id));
        JsonObject subject = subjects.get(str(s, "subjectId"));
        if (subject != null) o.addProperty("subjectName", str(subject, "subjectName"));
        return o;
    }

    /** Subjects passing p, each with its sources, as seen by viewer. */
    private List<JsonObject> subjects(Predicate<JsonObject> p, String viewer) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : subjects.values()) {
            if (!p.test(s)) continue;
            JsonObject o = pub(s);
            List<JsonObject> srcs = sources.values().stream().filter(x -> str(x, "subjectId").equals(str(s, "subjectId")))
                    .map(x -> source(x, viewer)).collect(Collectors.toList());
            Set<String> ids = srcs.stream().map(x -> str(x, "sourceId")).collect(Collectors.toSet());
            o.add("sourceList", toArray(srcs));
            o.addProperty("mySubCount", srcs.stream().filter(x -> x.get("isSubscribed").getAsBoolean()).count());
            o.addProperty("isSubscribed", num(o, "mySubCount") > 0);
            o.addProperty("subscribeCount", subs.values().stream().filter(m -> m.keySet().stream().anyMatch(ids::contains)).count());
            out.add(o);
        }
        return out;
    }

    private JsonObject topic(JsonObject t, String viewer) {
        JsonObject o = pub(t);
        List<JsonObject> l = renderInfos(live(i -> has(i, "#" + str(t, "topicName") + "#", "digest")), viewer);
        o.addProperty("num", l.size());
        if (!l.isEmpty()) o.add("discuss", l.get(0));
        return o;
    }

    private void topicsOf(String text) {
        Matcher m = TOPIC.matcher(text == null ? "" : text);
        while (m.find()) {
            String name = m.group(1).trim();
            if (topics.values().stream().noneMatch(t -> name.equals(str(t, "topicName")))) {
                String id = next();
                topics.put(id, obj("topicId", Long.parseLong(id), "topicName", name, "type", 0));
            }
        }
    }

    // ---------------------------------------------------------------- infos

    private boolean isDiscuss(JsonObject i) {
        return num(i, "infoType") == 10;
    }

    private boolean inGroup(JsonObject i, int group, String me) {
        JsonObject src = sources.get(str(i, "_source"));
        switch (group) {
            case 0:
                if (src == null) return isDiscuss(i) && (str(i, "_user").equals(me) || follows(me, str(i, "_user")));
                Map<String, Long> mine = map(subs, me);
                return mine.isEmpty() || mine.containsKey(str(src, "sourceId"));
            case 1:
            case 2:
                return src != null && num(src, "_kind") == group;
            case 3:
                return isDiscuss(i);
            default:
                return true;
        }
    }

    /** Stored infos passing p and not deleted, newest first. */
    private List<JsonObject> live(Predicate<JsonObject> p) {
        return sorted(infos.values().stream().filter(i -> !i.has("_deleted") && p.test(i)).collect(Collectors.toList()), i -> num(i, "time"));
    }

    private List<JsonObject> renderInfos(List<JsonObject> l, String viewer) {
        return l.stream().map(i -> info(i, viewer, 0)).collect(Collectors.toList());
    }

    /** An info as the API sends it (AppInfo / AppInfoDetail), counts and flags for viewer. */
    private JsonObject info(JsonObject i, String viewer, int depth) {
        String id = str(i, "infoId");
        JsonObject o = pub(i);
        o.addProperty("commentCount", comments.stream().filter(c -> str(c, "_info").equals(id)).count());
        o.addProperty("forwardCount", live(x -> id.equals(str(x, "_ref"))).size());
        List<JsonObject> ps = praises.stream().filter(p -> str(p, "_info").equals(id)).collect(Collectors.toList());
        o.addProperty("praiseCount", ps.size());
        o.addProperty("praiseFlag", ps.stream().anyMatch(p -> str(p, "_user").equals(viewer)));
        o.add("praiseUserList", toArray(ps.stream().map(p -> head(str(p, "_user"), viewer)).limit(5).collect(Collectors.toList())));
        o.addProperty("reservedLive", set(lives, id).contains(viewer));
        o.addProperty("isDeleted", i.has("_deleted"));
        if (i.has("_user")) o.add("user", head(str(i, "_user"), viewer));
        JsonObject src = sources.get(str(i, "_source"));
        if (src != null) o.add("user", obj("userId", str(src, "sourceId"), "nickname", str(src, "sourceName"),
                "avatar", str(src, "avatar"), "userType", 3, "userAttr", src.has("_attr") ? num(src, "_attr") : 1));
        if (i.has("_ref") && depth == 0) o.add("info", info(infos.get(str(i, "_ref")), viewer, 1));
        applyVotes(o, viewer);
        return o;
    }

    /**
     * The body of an info's detail (AppBlock, as InfoBlockView renders it): one block per part, in
     * order its text (20), pictures (21), gallery (26), voice clips (22), videos (24), lives (25),
     * special (27), vote (28), PK (29) and guess set (41).
     */
    private static JsonArray blocks(JsonObject i, String text) {
        JsonArray b = new JsonArray();
        if (text != null && !text.isEmpty()) b.add(obj("resType", 20, "text", text, "isRich", num(i, "infoType") == 10));
        for (JsonElement x : arr(i, "images")) b.add(obj("resType", 21, "image", x));
        if (i.has("gallery")) b.add(obj("resType", 26, "gallery", i.get("gallery")));
        for (JsonElement x : arr(i, "audios")) b.add(obj("resType", 22, "audio", x));
        for (JsonElement x : arr(i, "videos")) b.add(obj("resType", 24, "video", x));
        for (JsonElement x : arr(i, "lives")) b.add(obj("resType", 25, "live", x));
        if (i.has("special")) b.add(obj("resType", 27, "special", i.get("special")));
        if (i.has("vote")) b.add(obj("resType", 28, "vote", i.get("vote")));
        if (i.has("pk")) b.add(obj("resType", 29, "pk", i.get("pk")));
        if (i.has("guessSet")) b.add(obj("resType", 41, "guessSet", i.get("guessSet")));
        return b;
    }

    private void applyVotes(JsonElement e, String viewer) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) applyVotes(x, viewer);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("resId") && o.has("itemList")) {
            Map<String, String> v = map(votes, str(o, "resId"));
            long total = 0;
            for (JsonElement x : arr(o, "itemList")) {
                JsonObject item = x.getAsJsonObject();
                String itemId = str(item, "itemId");
                long n = num(item, "count") + v.values().stream().filter(itemId::equals).count();
                item.addProperty("count", n);
                item.addProperty("selected", itemId.equals(v.get(viewer)));
                total += n;
            }
            for (JsonElement x : arr(o, "itemList"))
                x.getAsJsonObject().addProperty("percent", total == 0 ? 0 : num(x.getAsJsonObject(), "count") * 100 / total);
            if (o.has("count")) o.addProperty("count", total);
        } else {
            for (Map.Entry<String, JsonElement> x : o.entrySet()) applyVotes(x.getValue(), viewer);
        }
    }

    private JsonObject findRes(JsonElement e, String resId) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) {
            JsonObject f = findRes(x, resId);
            if (f != null) return f;
        }
        if (!e.isJsonObject()) return null;
        JsonObject o = e.getAsJsonObject();
        if (resId.equals(str(o, "resId")) && o.has("itemList")) return o;
        for (Map.Entry<String, JsonElement> x : o.entrySet()) {
            JsonObject f = findRes(x.getValue(), resId);
            if (f != null) return f;
        }
        return null;
    }

    private static boolean hasItem(JsonObject res, String itemId) {
        for (JsonElement x : arr(res, "itemList")) if (itemId.equals(str(x.getAsJsonObject(), "itemId"))) return true;
        return false;
    }

    /** A new discussion (a forward of ref when ref is given) by me, with its mentions and topics. */
    private JsonObject discuss(String me, String text, JsonObject ref) {
        String id = next();
        JsonObject i = obj("infoId", id, "infoType", 10, "digest", text, "time", now(), "_user", me);
        if (ref != null) i.addProperty("_ref", str(ref, "infoId"));
        infos.put(id, i);
        topicsOf(text);
        dynamic(me, ref == null ? " 发表了讨论" : " 转发了讨论");
        for (String u : mentioned(text)) if (!u.equals(me)) fire(u, ServerListener.AT, info(i, u, 0));
        return i;
    }

    private JsonObject comment(String me, JsonObject target, String text) {
        if (text == null || text.trim().isEmpty()) throw new ApiError(1002, "内容不能为空");
        JsonObject c = obj("commentId", str(target, "infoId") + ":" + next(), "digest", text, "time", now(),
                "_info", str(target, "infoId"), "_user", me);
        comments.add(c);
        String author = str(target, "_user");
        if (author != null && !author.equals(me)) {
            if (reaches(author, me, "receiveAllComment")) fire(author, ServerListener.COMMENT, comment(c, author));
            else c.addProperty("_held", true);
        }
        for (String u : mentioned(text)) if (!u.equals(me)) fire(u, ServerListener.AT, comment(c, u));
        return c;
    }

    private JsonObject comment(JsonObject c, String viewer) {
        return obj("commentId", str(c, "commentId"), "digest", str(c, "digest"), "time", num(c, "time"),
                "user", head(str(c, "_user"), viewer), "info", info(infos.get(str(c, "_info")), viewer, 0));
    }

    private JsonObject praise(JsonObject p, String viewer) {
        return obj("praiseId", str(p, "praiseId"), "time", num(p, "time"), "user", head(str(p, "_user"), viewer),
                "info", info(infos.get(str(p, "_info")), viewer, 0));
    }

    /** Whether a comment or praise record is on an info of me, by someone else. */
    private boolean mine(JsonObject rec, String me) {
        JsonObject i = infos.get(str(rec, "_info"));
        return i != null && me.equals(str(i, "_user")) && !me.equals(str(rec, "_user"));
    }

    private List<String> mentioned(String text) {
        List<String> out = new ArrayList<String>();
        Matcher m = AT.matcher(text == null ? "" : text);
        while (m.find()) {
            String name = m.group(1);
            String uid = find(u -> name.equals(str(u, "nickname")));
            if (uid != null && !out.contains(uid)) out.add(uid);
        }
        return out;
    }

    private boolean mentions(String text, String me) {
        return mentioned(text).contains(me);
    }

    // ---------------------------------------------------------------- messages

    private void dynamic(String user, String text) {
        JsonObject d = obj("_id", next(), "_user", user, "dynamicInfo", text, "createTime", now());
        dynamics.add(d);
        for (JsonObject f : follows) if (str(f, "b").equals(user)) fire(str(f, "a"), ServerListener.DYNAMIC, dynamicOut(d, str(f, "a")));
    }

    private JsonObject dynamicOut(JsonObject d, String viewer) {
        return obj("createTime", num(d, "createTime"), "dynamicInfo", str(d, "dynamicInfo"), "userVO", user(users.get(str(d, "_user")), viewer));
    }

    private List<JsonObject> notices(String me) {
        return notices.stream().filter(n -> !n.has("_to") || me.equals(str(n, "_to"))).collect(Collectors.toList());
    }

    private static String peer(JsonObject letter, String me) {
        String from = str(letter, "userId"), to = str(letter, "_to");
        return me.equals(from) ? to : me.equals(to) && !letter.has("_held") ? from : null;
    }

    private long seen(String me, String list) {
        Long t = seen.get(me + "/" + list);
        return t == null ? 0 : t;
    }

    /** Marks a list as read when its first page is fetched. */
    private void read(Req r, String list) {
        if (r.user != null && r.num("maxTime", 0) <= 0) seen.put(r.user + "/" + list, now());
    }

    // ---------------------------------------------------------------- lists and JSON

    private static JsonObject list(List<JsonObject> l) {
        return obj("list", toArray(l));
    }

    private static JsonObject searchResult(Req r, List<JsonObject> l) {
        return obj("searchResult", obj("total", l.size(), "list", toArray(byPage(r, l))));
    }

    /** Newest first, older than maxTime, newer than sinceTime, at most count (25). */
    private static List<JsonObject> byTime(Req r, List<JsonObject> l) {
        long max = r.num("maxTime", 0), since = r.num("sinceTime", 0);
        return sorted(l, XoneServer::time).stream().filter(x -> (max <= 0 || time(x) < max) && time(x) > since)
                .limit(r.num("count", PAGE) > 0 ? r.num("count", PAGE) : PAGE).collect(Collectors.toList());
    }

    private static List<JsonObject> byPage(Req r, List<JsonObject> l) {
        int size = (int) r.num("pageSize", PAGE), page = (int) Math.max(1, r.num("currentPage", 1));
        int from = Math.min(l.size(), (page - 1) * size);
        return l.subList(from, Math.min(l.size(), from + size));
    }

    private static long time(JsonObject o) {
        return o.has("time") ? num(o, "time") : num(o, "createTime");
    }

    private static <T> List<T> sorted(Collection<T> c, ToLongFunction<T> key) {
        List<T> l = new ArrayList<T>(c);
        l.sort(Comparator.comparingLong(key).reversed());
        return l;
    }

    private static boolean has(JsonObject o, String q, String... fields) {
        for (String f : fields) if (q != null && str(o, f) != null && str(o, f).contains(q)) return true;
        return false;
    }

    private ApiError gone() {
        return new ApiError(1001, "内容不存在");
    }

    private JsonObject must(Map<String, JsonObject> m, String id) {
        JsonObject o = m.get(id);
        if (o == null || o.has("_deleted")) throw gone();
        return o;
    }

    private static <V> Map<String, V> map(Map<String, Map<String, V>> m, String k) {
        return m.computeIfAbsent(String.valueOf(k), x -> new HashMap<String, V>());
    }

    private static Set<String> set(Map<String, Set<String>> m, String k) {
        return m.computeIfAbsent(String.valueOf(k), x -> new HashSet<String>());
    }

    /** A copy without the server's own fields (those starting with "_"). */
    private static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        return c;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonArray toArray(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    static long num(JsonObject o, String k) {
        try {
            return o.get(k).getAsLong();
        } catch (Exception e) {
            return 0;
        }
    }
}
