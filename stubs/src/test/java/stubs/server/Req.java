/*
 * Part of the replacement for the app's own server (its HTTP API at XoneApi.baseUrl), a stand-in
 * for a backend that can't be had here. One request as the handlers see it: the query string,
 * the url-encoded or multipart body, the session cookie, and the encrypted parameter blob of the
 * login calls, decrypted the way com.netease.util.EncryptUtil encrypts it.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Req {
    /** A failure the client maps to its own codes: resCode and resReason of the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;
        /** The envelope's data, null for most failures. */
        final com.google.gson.JsonElement data;

        ApiError(int code, String reason) {
            this(code, reason, null);
        }

        ApiError(int code, String reason, com.google.gson.JsonElement data) {
            super(reason);
            this.code = code;
            this.data = data;
        }
    }

    final String path;
    final HttpExchange ex;
    final Map<String, String> p = new HashMap<String, String>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    String session;
    /** The logged-in user id of the session, or null. */
    String user;

    Req(HttpExchange ex, String path) throws Exception {
        this.ex = ex;
        this.path = path;
        String charset = path.startsWith("ft/") ? "GB2312" : "UTF-8";
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, "UTF-8");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                multipart(body, type);
            } else {
                form(new String(body, StandardCharsets.ISO_8859_1), charsetOf(type, charset));
            }
        }
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(XoneServer.COOKIE)) session = kv[1];
            }
        }
    }

    String get(String k) {
        return p.get(k);
    }

    String need(String k) {
        String v = p.get(k);
        if (v == null || v.length() == 0) throw new ApiError(1, "缺少参数 " + k);
        return v;
    }

    long num(String k, long def) {
        try {
            return Long.parseLong(p.get(k).trim());
        } catch (Exception e) {
            return def;
        }
    }

    boolean flag(String k) {
        return "true".equalsIgnoreCase(p.get(k)) || "1".equals(p.get(k));
    }

    /** The session's user; with none the client logs in again (code 11) and repeats the call. */
    String me() {
        if (user == null) throw new ApiError(11, "登录已过期");
        return user;
    }

    /** Adds the parameters of the AES blob ("encrypt") made with the key issued for "initId". */
    void decrypt(String key) throws Exception {
        String blob = p.get("encrypt");
        if (key == null || blob == null) throw new ApiError(14, "密钥已失效");
        byte[] in = new byte[blob.length() / 2];
        for (int i = 0; i < in.length; i++) in[i] = (byte) Integer.parseInt(blob.substring(2 * i, 2 * i + 2), 16);
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5")
                .digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
        try {
            form(new String(c.doFinal(in), StandardCharsets.ISO_8859_1), "UTF-8");
        } catch (Exception e) {
            throw new ApiError(14, "密钥已失效");
        }
    }

    private void form(String s, String charset) throws Exception {
        for (String pair : s.split("&")) {
            if (pair.length() == 0) continue;
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], charset), kv.length > 1 ? URLDecoder.decode(kv[1], charset) : "");
        }
    }

    private void multipart(byte[] body, String type) {
        String b = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(b))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(headers, "filename") != null) files.put(name, bytes);
            else p.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String charsetOf(String type, String def) {
        int i = type == null ? -1 : type.toLowerCase().indexOf("charset=");
        String cs = i < 0 ? def : type.substring(i + 8).trim();
        return Charset.isSupported(cs) ? cs : def;
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
