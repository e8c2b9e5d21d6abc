/*
 * Replacement for the push server (a stand-in for a backend that can't be had here). It speaks the
 * app's push protocol (com.netease.push.packet) on 127.0.0.1 and points the app at itself through
 * system properties: xone.push.host / xone.push.port (read by com.netease.push.PushService) and
 * xone.push.rsakey (the client's PKCS#8 RSA private key, read by com.netease.util.RSA; the key pair
 * is made at start).
 *
 * Frames: int32 LE total length, then the header (short kind, sub, code, resCode, byte, string,
 * byte, string) and the body. 1/1 handshake: the reply (resCode 200) carries
 * zlib(base64(RSA(RC4 key))), after which both directions are RC4. 1/2 login (textA user id, textB
 * the last msgId the app has), 3/2 poll (textA since msgId), 2/3 heartbeat (counted, not answered),
 * 3/1 a message to the app (body: the JSON {msgId, msg, infoId, infoTitle, type, uTime}). Hooked to
 * the app's replacement server, it turns each user event into a message of push type 2 letter, 3 @,
 * 4 comment, 5 praise, 6 friend dynamic, 7 fan, 8 live, kept per user and handed to the user's
 * connections.
 *
 *   PushServer push = new PushServer();
 *   push.start();
 *   xoneServer.addListener(push);
 */
package stubs.push;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.push.packet.Packet;
import com.netease.push.packet.PacketHeader;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubs.server.ServerListener;

public class PushServer implements ServerListener {
    private final Map<String, List<JsonObject>> messages = new HashMap<String, List<JsonObject>>();
    private final List<Client> clients = new CopyOnWriteArrayList<Client>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger heartbeats = new AtomicInteger();
    private ServerSocket socket;
    private KeyPair keys;
    private long nextId = 1000;

    /** Listens on 127.0.0.1 (a free port) and sets the app's push settings to this server. */
    public synchronized int start() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        keys = gen.generateKeyPair();
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        System.setProperty("xone.push.rsakey", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        System.setProperty("xone.push.host", "127.0.0.1");
        System.setProperty("xone.push.port", String.valueOf(socket.getLocalPort()));
        Thread t = new Thread(this::accept, "PushServer");
        t.setDaemon(true);
        t.start();
        log("started at 127.0.0.1:" + socket.getLocalPort());
        return socket.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        if (socket != null) socket.close();
        for (Client c : clients) c.close();
    }

    /** Whether a connection of this user has logged in. */
    public boolean isOnline(String userId) {
        for (Client c : clients) if (userId.equals(c.user)) return true;
        return false;
    }

    /** How many heartbeat frames the app's connections have sent. */
    public int heartbeats() {
        return heartbeats.get();
    }

    /** Forgets the messages kept so far, so that a new client is not handed an earlier run's. */
    public synchronized void clear() {
        messages.clear();
    }

    /** The messages kept for the user so far, as JSON. */
    public synchronized String messagesOf(String userId) {
        return String.valueOf(messages.get(userId));
    }

    @Override
    public void onUserEvent(String userId, String kind, JsonObject what) {
        JsonObject m = new JsonObject();
        int type;
        String msg;
        switch (kind) {
            case LETTER: type = 2; msg = str(what, "msg"); break;
            case AT: type = 3; msg = str(what, "digest"); break;
            case COMMENT: type = 4; msg = str(what, "digest"); break;
            case PRAISE: type = 5; msg = str(what.getAsJsonObject("user"), "nickname") + " 赞了你"; break;
            case DYNAMIC: type = 6; msg = str(what.getAsJsonObject("userVO"), "nickname") + str(what, "dynamicInfo"); break;
            case FAN: type = 7; msg = str(what, "nickname") + " 关注了你"; break;
            case LIVE: type = 8; msg = str(what, "title"); break;
            default: return;
        }
        synchronized (this) {
            m.addProperty("msgId", String.valueOf(++nextId));
            m.addProperty("msg", msg);
            m.addProperty("type", type);
            m.addProperty("uTime", System.currentTimeMillis());
            if (type == 8) {
                m.addProperty("infoId", str(what, "infoId"));
                m.addProperty("infoTitle", str(what, "title"));
            }
            messages.computeIfAbsent(userId, u -> new ArrayList<JsonObject>()).add(m);
        }
        log(userId + " <- " + m);
        for (Client c : clients) if (userId.equals(c.user)) c.send(m);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Client c = new Client(socket.accept());
                clients.add(c);
                Thread t = new Thread(c, "PushServer-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private synchronized List<JsonObject> since(String user, String since) {
        long from = since == null || since.isEmpty() || "null".equals(since) ? 0 : Long.parseLong(since);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : messages.getOrDefault(user, new ArrayList<JsonObject>()))
            if (Long.parseLong(m.get("msgId").getAsString()) > from) out.add(m);
        return out;
    }

    private static void log(String s) {
        System.out.println("[PushServer] " + s);
    }

    /** One app connection. */
    private class Client implements Runnable {
        final Socket s;
        Cipher in, out;
        volatile String user;

        Client(Socket s) {
            this.s = s;
        }

        @Override
        public void run() {
            try {
                DataInputStream din = new DataInputStream(s.getInputStream());
                while (true) {
                    byte[] len = new byte[4];
                    din.readFully(len);
                    if (in != null) len = in.update(len);
                    int n = (len[0] & 0xff) | (len[1] & 0xff) << 8 | (len[2] & 0xff) << 16 | (len[3] & 0xff) << 24;
                    byte[] data = new byte[n - 4];
                    din.readFully(data);
                    if (in != null) data = in.update(data);
                    handle(Packet.parse(data));
                }
            } catch (Exception e) {
                // closed by the app
            } finally {
                close();
            }
        }

        void handle(Packet p) throws Exception {
            PacketHeader h = p.getHeader();
            if (h.kind == 1 && h.sub == 1) {
                byte[] key = new byte[16];
                random.nextBytes(key);
                key[0] |= 1; // the app strips leading zero bytes from the decrypted key
                Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
                rsa.init(Cipher.ENCRYPT_MODE, keys.getPublic());
                byte[] text = Base64.getEncoder().encodeToString(rsa.doFinal(key)).getBytes(StandardCharsets.UTF_8);
                Deflater z = new Deflater();
                z.setInput(text);
                z.finish();
                byte[] buf = new byte[text.length + 64];
                byte[] blob = java.util.Arrays.copyOf(buf, z.deflate(buf));
                Packet reply = frame(1, 1, 200, null, null);
                reply.writeShortBytes(blob);
                write(reply);
                in = rc4(key, Cipher.DECRYPT_MODE);
                out = rc4(key, Cipher.ENCRYPT_MODE);
            } else if (h.kind == 1 && h.sub == 2) {
                user = h.textA;
                log("login " + user + " since " + h.textB);
                for (JsonObject m : since(user, h.textB)) send(m);
            } else if (h.kind == 3 && h.sub == 2 && user != null) {
                for (JsonObject m : since(user, h.textA)) send(m);
            } else if (h.kind == 2 && h.sub == 3) {
                heartbeats.incrementAndGet();
            }
        }

        void send(JsonObject m) {
            Packet p = frame(3, 1, 0, null, null);
            p.writeString(m.toString());
            try {
                write(p);
            } catch (IOException e) {
                close();
            }
        }

        synchronized void write(Packet p) throws IOException {
            byte[] data = p.getBuffer().toByteArray();
            int n = data.length;
            data[0] = (byte) n;
            data[1] = (byte) (n >>> 8);
            data[2] = (byte) (n >>> 16);
            data[3] = (byte) (n >>> 24);
            if (out != null) data = out.update(data);
            OutputStream os = s.getOutputStream();
            os.write(data);
            os.flush();
        }

        void close() {
            clients.remove(this);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static Packet frame(int kind, int sub, int resCode, String a, String b) {
        PacketHeader h = PacketHeader.create((short) kind, (short) sub, (short) 0);
        h.resCode = (short) resCode;
        h.textA = a;
        h.textB = b;
        Packet p = Packet.create();
        p.writeHeader(h);
        return p;
    }

    private static Cipher rc4(byte[] key, int mode) throws Exception {
        Cipher c = Cipher.getInstance("RC4");
        c.init(mode, new SecretKeySpec(key, "RC4"));
        return c;
    }
}
