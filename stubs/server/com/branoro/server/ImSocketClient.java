package com.branoro.server;

import com.branoro.connect.BuildConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the IM server that the app's IM client (com.drarezo.im.network.ImSocketClient and
 * the managers of com.drarezo.im.impl) talks to over TCP at BuildConfig IM_MSG_HOST:IM_MSG_PORT.
 * A frame is a type byte, the payload length (4 bytes, big-endian), the payload and the
 * CRC-16/MODBUS of the payload (high byte first). The client's JSON payloads ({sid, cid, sq, data})
 * come gzipped and AES-encrypted; the server answers the same way, under the request's sq, with
 * data or err {code, msg}. Login takes the access token that the login stand-in issued (document
 * "sessions"). Chat messages and notices are stored per conversation (document "im_messages"),
 * pushed to each member's connections and kept for each member (document "im_pending") until the
 * member's client acknowledges them; a member who logs in later gets them as offline messages.
 * The team service (sid "team") is GroupManager's. The server asks each connection for a
 * heartbeat every 30 s.
 */
final class ImSocketClient implements AutoCloseable {

    /** Frame types, numbered as the client's com.drarezo.im.api.type.TransmissionType. */
    private static final byte HEARTBEAT_REQ = 0x01;
    private static final byte JSON = 0x06;
    private static final byte JSON_ENCRYPT = 0x07;
    /** The AES key that the app's ImSecurity shares with its IM server (prefix and string e_m_k_h). */
    private static final String KEY = "Q06HU5bm" + "t7Kq2WxN";
    /** Notice types and subtypes of the client's MessageType that the server acts on. */
    private static final int CHAT = 1;
    private static final int NOTICE = 3;
    private static final int READ = 1;
    private static final int RECALL = 2;
    private static final int RECALL_BY_MANAGER = 7;
    private static final int TYPING = 103;

    /** A refused request: its err {code, msg}. */
    static final class Refusal extends Exception {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One client's socket and the account logged in on it. */
    final class Connection {
        final Socket socket;
        private final OutputStream out;
        String uid;
        String deviceId;
        String os;
        String deviceName;
        /** Set once the client said syncDone: from then on messages are pushed to it as they come. */
        boolean synced;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        /** Sends {sid, cid, sq, key: value} as one whole frame. */
        void send(String sid, String cid, int sq, String key, JsonElement value) {
            JsonObject frame = new JsonObject();
            frame.addProperty("sid", sid);
            frame.addProperty("cid", cid);
            frame.addProperty("sq", sq);
            frame.add(key, value == null ? JsonNull.INSTANCE : value);
            write(frame(JSON_ENCRYPT, encrypt(frame.toString())));
        }

        synchronized void write(byte[] frame) {
            try {
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            if (connections.remove(this) && uid != null && !mobile(os)) {
                for (Connection other : online(uid)) other.send("auth", "multiPortLogin", 0, "data", ports(1, this));
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    final Store store;
    private final ServerSocket server;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService heartbeat = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "im-heartbeat"));
    private int pushSq;
    private long lastMicros;

    private ImSocketClient(Store store) throws IOException {
        this.store = store;
        server = new ServerSocket(BuildConfig.IM_MSG_PORT, 50, InetAddress.getByName(BuildConfig.IM_MSG_HOST));
        daemon(this::accept, "im-accept").start();
        heartbeat.scheduleAtFixedRate(() -> {
            byte[] ask = frame(HEARTBEAT_REQ, new byte[0]);
            for (Connection c : connections) c.write(ask);
        }, 30, 30, TimeUnit.SECONDS);
    }

    static void register(Servers servers) throws IOException {
        ImSocketClient im = new ImSocketClient(servers.store);
        servers.keep(im);
        GroupManager.im = im;
    }

    @Override
    public void close() throws IOException {
        heartbeat.shutdownNow();
        server.close();
        for (Connection c : connections) c.close();
    }

    private static Thread daemon(Runnable r, String name) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Connection c = new Connection(server.accept());
                connections.add(c);
                daemon(() -> serve(c), "im-" + c.socket.getPort()).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the client's frames; JSON ones are handled one at a time under the store's lock. */
    private void serve(Connection c) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(c.socket.getInputStream()))) {
            while (true) {
                byte type = in.readByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                byte[] crc = new byte[2];
                in.readFully(crc);
                // Heartbeat and negotiate answers need nothing; a frame whose CRC is wrong is dropped.
                if ((type != JSON && type != JSON_ENCRYPT) || !Arrays.equals(crc(payload), crc)) continue;
                JsonObject frame = JsonParser.parseString(type == JSON ? new String(payload, StandardCharsets.UTF_8)
                        : decrypt(payload)).getAsJsonObject();
                synchronized (store) {
                    handle(c, frame);
                }
            }
        } catch (Exception e) {
            if (!(e instanceof IOException)) e.printStackTrace();
        } finally {
            c.close();
        }
    }

    private void handle(Connection c, JsonObject frame) {
        String sid = string(frame, "sid");
        String cid = string(frame, "cid");
        int sq = frame.has("sq") ? frame.get("sq").getAsInt() : 0;
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        if (Boolean.getBoolean("im.trace")) System.err.println("IM< " + c.uid + " " + frame);
        try {
            if ("login".equals(cid)) {
                c.send(sid, cid, sq, "data", login(c, data.getAsJsonObject("login")));
                return;
            }
            if (c.uid == null) throw new Refusal("60004", "Not logged in");
            JsonElement answer;
            switch (cid) {
                case "msg":
                    acknowledged(c, data);
                    return;
                case "syncDone":
                    c.send(sid, cid, sq, "data", null);
                    syncDone(c, data);
                    return;
                case "sendMsg":
                    answer = sendMsg(c, data.getAsJsonObject("msg"));
                    break;
                case "setCache":
                    answer = setCache(c, data);
                    break;
                case "refreshOnlineStatus":
                    answer = onlineStatus(data);
                    break;
                default:
                    if (!"team".equals(sid)) throw new Refusal("13400", "Unknown request " + sid + "/" + cid);
                    answer = GroupManager.handle(c, cid, data);
            }
            c.send(sid, cid, sq, "data", answer);
        } catch (Refusal refusal) {
            JsonObject err = new JsonObject();
            err.addProperty("code", refusal.code);
            err.addProperty("msg", refusal.getMessage());
            c.send(sid, cid, sq, "err", err);
        }
    }

    /** Login with the access token of the login stand-in; another phone of the account is kicked off. */
    private JsonObject login(Connection c, JsonObject login) throws Refusal {
        JsonElement uid = MucRestClient.session(store).getAsJsonObject("tokens").get(string(login, "accessToken"));
        if (uid == null || !uid.getAsString().equalsIgnoreCase(string(login, "account"))) {
            throw new Refusal("60004", "The access token has expired");
        }
        if (!BuildConfig.APP_KEY.equals(string(login, "appKey"))) throw new Refusal("12403", "Unknown app key");
        c.uid = uid.getAsString();
        c.deviceId = string(login, "deviceId");
        c.os = string(login, "os");
        c.deviceName = string(login, "deviceName");
        JsonArray others = new JsonArray();
        for (Connection other : online(c.uid)) {
            if (other == c) continue;
            if (String.valueOf(other.deviceId).equals(c.deviceId)) {
                other.close();
            } else if (mobile(other.os) && mobile(c.os)) {
                JsonObject kicked = new JsonObject();
                kicked.addProperty("from", c.deviceName);
                kicked.addProperty("reason", "same account login");
                other.send("auth", "kicked", 0, "data", kicked);
                other.close();
            } else {
                others.add(ports(0, other).getAsJsonArray("loginPorts").get(0));
                if (!mobile(c.os)) other.send("auth", "multiPortLogin", 0, "data", ports(0, c));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("loginPorts", others);
        return answer;
    }

    private static boolean mobile(String os) {
        return "android".equalsIgnoreCase(os) || "ios".equalsIgnoreCase(os);
    }

    private static JsonObject ports(int state, Connection c) {
        JsonObject port = new JsonObject();
        port.addProperty("host", c.deviceName + "/" + c.deviceId);
        port.addProperty("os", c.os);
        JsonArray ports = new JsonArray();
        ports.add(port);
        JsonObject data = new JsonObject();
        data.addProperty("state", state);
        data.add("loginPorts", ports);
        return data;
    }

    /** After syncDone: the account's newer settings, then everything kept for it, as offline messages. */
    private void syncDone(Connection c, JsonObject data) {
        c.synced = true;
        JsonObject cache = store.object("im_cache").getAsJsonObject(c.uid);
        if (cache != null && (!data.has("setCacheTimestamp")
                || cache.get("timestamp").getAsLong() > data.get("setCacheTimestamp").getAsLong())) {
            c.send("user", "setCache", 0, "data", cache);
        }
        JsonArray kept = pending(c.uid);
        if (kept.size() == 0) return;
        JsonArray msgs = new JsonArray();
        JsonArray tids = new JsonArray();
        for (JsonElement entry : kept) {
            msgs.add(entry.getAsJsonObject().get("msg"));
            tids.add(entry.getAsJsonObject().get("tid"));
        }
        push(c, "offMsg", msgs, tids);
    }

    /** The client's ack of pushed messages: they are no longer kept for the account. */
    private void acknowledged(Connection c, JsonObject data) {
        if (!data.has("tids")) return;
        List<String> tids = new ArrayList<>();
        for (JsonElement tid : data.getAsJsonArray("tids")) tids.add(tid.getAsString());
        JsonArray kept = pending(c.uid);
        boolean changed = false;
        for (int i = kept.size() - 1; i >= 0; i--) {
            if (tids.contains(kept.get(i).getAsJsonObject().get("tid").getAsString())) {
                kept.remove(i);
                changed = true;
            }
        }
        if (changed) store.save("im_pending");
    }

    private JsonArray pending(String uid) {
        JsonObject pending = store.object("im_pending");
        if (!pending.has(uid)) pending.add(uid, new JsonArray());
        return pending.getAsJsonArray(uid);
    }

    /**
     * A message or notice from the client: stamped with its mid and time, checked, applied to the
     * stored conversation (recall, read), stored and delivered to the conversation's members.
     */
    private JsonObject sendMsg(Connection c, JsonObject msg) throws Refusal {
        if (msg == null || !c.uid.equals(string(msg, "fId"))) throw new Refusal("13403", "The sender is not the account logged in");
        int type = msg.get("type").getAsInt();
        int subType = msg.get("subType").getAsInt();
        String sid = string(msg, "sId");
        if (sid == null || sid.isEmpty()) throw new Refusal("13400", "The message names no conversation");
        Collection<String> members;
        if ("team_g".equals(string(msg, "scene"))) {
            members = GroupManager.memberAccounts(sid);
            if (members == null) throw new Refusal("13404", "The group does not exist");
            if (!members.contains(c.uid)) throw new Refusal("13405", "You are not a member of this group");
        } else if ("p2p_pc".equals(string(msg, "scene"))) {
            members = Arrays.asList(c.uid);
        } else {
            members = Arrays.asList(sid.split("\\|"));
            if (!members.contains(c.uid)) throw new Refusal("13403", "The conversation is not the sender's");
        }
        if (type == CHAT && (!msg.has("body") || msg.get("body").isJsonNull()
                || (msg.get("body").isJsonPrimitive() && msg.get("body").getAsString().trim().isEmpty()))) {
            throw new Refusal("13400", "The message is empty");
        }
        if (type == NOTICE && (subType == RECALL || subType == RECALL_BY_MANAGER)) recall(c.uid, sid, subType, msg);
        stamp(msg);
        if (!msg.has("app_key")) msg.addProperty("app_key", BuildConfig.APP_KEY);
        if (type == NOTICE && subType == READ) read(c.uid, msg);
        if (type != NOTICE) history(sid).add(msg);
        JsonArray pushedTo = deliver(msg, members, c, !(type == NOTICE && subType == TYPING));
        if (type == NOTICE && subType == TYPING) typing(sid, msg, pushedTo);
        if (type != NOTICE) store.save("im_messages");
        JsonObject answer = new JsonObject();
        answer.add("msg", msg);
        return answer;
    }

    /**
     * A typing notice is not kept for later: only the members online now get it. The server notes
     * per conversation how many came, the last one and whom it reached (document "im_typing").
     */
    private void typing(String sid, JsonObject notice, JsonArray pushedTo) {
        JsonObject typing = store.object("im_typing");
        JsonObject entry = typing.has(sid) ? typing.getAsJsonObject(sid) : new JsonObject();
        entry.addProperty("notices", entry.has("notices") ? entry.get("notices").getAsInt() + 1 : 1);
        entry.addProperty("fName", string(notice, "fName"));
        entry.addProperty("toId", string(notice, "toId"));
        entry.add("timestamp", notice.get("timestamp"));
        entry.add("pushedTo", pushedTo);
        typing.add(sid, entry);
        store.save("im_typing");
    }

    /** The stored messages that a recall names are marked recalled: the sender's own, or any to a group's manager. */
    private void recall(String uid, String sid, int subType, JsonObject notice) throws Refusal {
        JsonObject body = notice.get("body").isJsonObject() ? notice.getAsJsonObject("body") : new JsonObject();
        if (!body.has("mids")) throw new Refusal("13400", "The recall names no message");
        if (subType == RECALL_BY_MANAGER && !GroupManager.manages(sid, uid)) {
            throw new Refusal("13406", "Only the group's owner and managers can recall others' messages");
        }
        for (JsonElement mid : body.getAsJsonArray("mids")) {
            JsonObject recalled = find(history(sid), mid.getAsString());
            if (recalled == null) continue;
            if (subType == RECALL && !uid.equals(string(recalled, "fId"))) {
                throw new Refusal("13406", "Only the sender can recall a message");
            }
            recalled.addProperty("recalled", true);
        }
    }

    /** A read receipt adds the reader to the read ids of the messages it names. */
    private void read(String uid, JsonObject notice) {
        JsonObject body = notice.get("body").isJsonObject() ? notice.getAsJsonObject("body") : new JsonObject();
        if (!body.has("mids")) return;
        for (JsonElement mid : body.getAsJsonArray("mids")) {
            for (String sid : store.object("im_messages").keySet()) {
                JsonObject read = find(history(sid), mid.getAsString());
                if (read == null) continue;
                if (!read.has("readIds") || !read.get("readIds").isJsonArray()) read.add("readIds", new JsonArray());
                if (!read.getAsJsonArray("readIds").contains(notice.get("fId"))) {
                    read.getAsJsonArray("readIds").add(uid);
                    if (!read.has("readAppkeys") || !read.get("readAppkeys").isJsonArray()) read.add("readAppkeys", new JsonArray());
                    read.getAsJsonArray("readAppkeys").add(BuildConfig.APP_KEY);
                }
            }
        }
        store.save("im_messages");
    }

    JsonArray history(String sid) {
        JsonObject messages = store.object("im_messages");
        if (!messages.has(sid)) messages.add(sid, new JsonArray());
        return messages.getAsJsonArray(sid);
    }

    static JsonObject find(JsonArray messages, String mid) {
        for (JsonElement message : messages) {
            if (mid.equals(string(message.getAsJsonObject(), "mid"))) return message.getAsJsonObject();
        }
        return null;
    }

    /** Gives the message its mid and the server's time: seconds, and the microseconds within the second. */
    void stamp(JsonObject msg) {
        long micros = Math.max(System.currentTimeMillis() * 1000, lastMicros + 1);
        lastMicros = micros;
        msg.addProperty("mid", Long.toString(micros));
        msg.addProperty("timestamp", micros / 1000000);
        msg.addProperty("timestamp_u", String.format("%06d", micros % 1000000));
    }

    /**
     * Delivers a message to the members: each one keeps it (when kept) until acked, and gets it on
     * every connection that has synced; the sender's own account only gets it on its other
     * connections, as it already has it. Gives the members whose connections got it.
     */
    JsonArray deliver(JsonObject msg, Collection<String> members, Connection from, boolean keep) {
        String sender = from == null ? null : from.uid;
        boolean kept = false;
        JsonArray pushedTo = new JsonArray();
        for (String uid : new LinkedHashSet<>(members)) {
            boolean self = uid.equals(sender);
            JsonArray tids = new JsonArray();
            if (keep && !self) {
                JsonObject entry = new JsonObject();
                entry.addProperty("tid", string(msg, "mid") + "/" + uid);
                entry.add("msg", msg);
                pending(uid).add(entry);
                tids.add(entry.get("tid"));
                kept = true;
            }
            for (Connection c : online(uid)) {
                if (c == from || !c.synced) continue;
                JsonArray msgs = new JsonArray();
                msgs.add(msg);
                push(c, "msg", msgs, tids);
                if (!pushedTo.contains(new JsonPrimitive(uid))) pushedTo.add(uid);
            }
        }
        if (kept) store.save("im_pending");
        return pushedTo;
    }

    private void push(Connection c, String cid, JsonArray msgs, JsonArray tids) {
        JsonObject data = new JsonObject();
        data.add("msgs", msgs);
        data.add("tids", tids);
        // The client numbers its requests 2..32767 and takes any frame under a waiting number as
        // that request's answer, so pushes are numbered above its range.
        pushSq = pushSq % 32767 + 1;
        c.send("talk", cid, 32767 + pushSq, "data", data);
    }

    List<Connection> online(String uid) {
        List<Connection> online = new ArrayList<>();
        for (Connection c : connections) if (uid.equalsIgnoreCase(c.uid)) online.add(c);
        return online;
    }

    /** The account's settings (mute, sticky chats, ...): stored with the server's time and sent to its other connections. */
    private JsonObject setCache(Connection c, JsonObject cache) {
        cache.addProperty("timestamp", System.currentTimeMillis() / 1000);
        store.object("im_cache").add(c.uid, cache);
        store.save("im_cache");
        for (Connection other : online(c.uid)) {
            if (other != c && other.synced) other.send("user", "setCache", 0, "data", cache);
        }
        return cache;
    }

    private JsonObject onlineStatus(JsonObject data) {
        JsonArray users = new JsonArray();
        if (data.has("users")) {
            for (JsonElement user : data.getAsJsonArray("users")) {
                int mobile = 0;
                int pc = 0;
                for (Connection c : online(user.getAsString())) {
                    if (mobile(c.os)) mobile = 1;
                    else pc = 1;
                }
                JsonObject status = new JsonObject();
                status.add("user_id", user);
                status.addProperty("app", BuildConfig.APP_KEY);
                status.addProperty("mobile_online_status", mobile);
                status.addProperty("pc_online_status", pc);
                users.add(status);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("users", users);
        return answer;
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A frame: type, length, payload, CRC (high byte first). */
    static byte[] frame(byte type, byte[] payload) {
        byte[] frame = new byte[payload.length + 7];
        frame[0] = type;
        frame[1] = (byte) (payload.length >>> 24);
        frame[2] = (byte) (payload.length >>> 16);
        frame[3] = (byte) (payload.length >>> 8);
        frame[4] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 5, payload.length);
        byte[] crc = crc(payload);
        frame[frame.length - 2] = crc[0];
        frame[frame.length - 1] = crc[1];
        return frame;
    }

    /** CRC-16/MODBUS of the bytes, high byte first. */
    static byte[] crc(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int bit = 0; bit < 8; bit++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
        }
        return new byte[]{(byte) (crc >>> 8), (byte) crc};
    }

    /** gzip, zero-padded to whole blocks (always at least one more), AES/CBC with a zero IV. */
    private static byte[] encrypt(String json) {
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(json.getBytes(StandardCharsets.UTF_8));
            }
            byte[] plain = Arrays.copyOf(zipped.toByteArray(), (zipped.size() / 16 + 1) * 16);
            return cipher(Cipher.ENCRYPT_MODE).doFinal(plain);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(byte[] payload) throws Exception {
        try (InputStream gzip = new GZIPInputStream(new ByteArrayInputStream(cipher(Cipher.DECRYPT_MODE).doFinal(payload)))) {
            ByteArrayOutputStream json = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = gzip.read(buffer)) > 0; ) json.write(buffer, 0, n);
            return new String(json.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }
}
