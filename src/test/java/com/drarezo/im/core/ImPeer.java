package com.drarezo.im.core;

import static org.junit.Assert.assertNotNull;

import com.branoro.connect.BuildConfig;
import com.branoro.server.Store;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.network.ImResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Test helper: the other account's IM client on its own socket (one app client runs per process),
 * its frames made by the app's RequestBytesWrapper and read by the app's ImResponse.
 */
final class ImPeer implements AutoCloseable {

    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;
    private final List<ImResponse> unread = new ArrayList<>();
    private int sq = 100;

    /** Gives the login stand-in an access token for the account, then connects and logs in with it. */
    static ImPeer logIn(Store store, String account, String accessToken) throws IOException {
        synchronized (store) {
            store.object("sessions").getAsJsonObject("tokens").addProperty(accessToken, account);
        }
        return new ImPeer(account, accessToken);
    }

    /** Connects and logs in as the account with the access token (the login stand-in's "sessions"). */
    ImPeer(String account, String accessToken) throws IOException {
        socket = new Socket(BuildConfig.IM_MSG_HOST, BuildConfig.IM_MSG_PORT);
        socket.setSoTimeout(10000);
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        JsonObject login = new JsonObject();
        login.addProperty("account", account);
        login.addProperty("accessToken", accessToken);
        login.addProperty("appKey", BuildConfig.APP_KEY);
        login.addProperty("os", "Android");
        login.addProperty("deviceId", "peer-" + account);
        JsonObject data = new JsonObject();
        data.add("login", login);
        if (!request("auth", "login", data).isSuccess()) throw new IOException("login refused");
        request("sync", "syncDone", new JsonObject());
    }

    /** Sends a request and waits for its answer (same sq). */
    ImResponse request(String sid, String cid, Object data) throws IOException {
        BaseInfo<Object> info = new BaseInfo<>();
        info.setSid(sid);
        info.setCid(cid);
        info.setSq(++sq);
        info.setData(data);
        out.write(RequestBytesWrapper.assembleRequestBytes(info));
        out.flush();
        while (true) {
            ImResponse response = read();
            if (response.getSq() == sq && cid.equals(response.getCid())) return response;
            unread.add(response);
        }
    }

    /** A chat message of this account to the conversation, as the app's SendMsgReq writes it. */
    ImResponse send(String account, String sid, String scene, String toId, int type, int subType, Object body) throws IOException {
        JsonObject msg = new JsonObject();
        msg.addProperty("sId", sid);
        msg.addProperty("scene", scene);
        msg.addProperty("fId", account);
        msg.addProperty("fName", account);
        msg.addProperty("fApp", BuildConfig.APP_KEY);
        msg.addProperty("toId", toId);
        msg.addProperty("type", type);
        msg.addProperty("subType", subType);
        msg.add("body", com.google.gson.JsonParser.parseString(new com.google.gson.Gson().toJson(body)));
        msg.addProperty("timestamp", System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.add("msg", msg);
        return request("talk", "sendMsg", data);
    }

    /** The next push with this cid (pushes of other cids are kept); acknowledged as the app does. */
    ImResponse await(String cid) throws IOException {
        for (Iterator<ImResponse> it = unread.iterator(); it.hasNext(); ) {
            ImResponse response = it.next();
            if (cid.equals(response.getCid())) {
                it.remove();
                return ack(response);
            }
        }
        while (true) {
            ImResponse response = read();
            if (cid.equals(response.getCid())) return ack(response);
            unread.add(response);
        }
    }

    private ImResponse ack(ImResponse push) throws IOException {
        JsonArray tids = push.getData() == null ? null : push.getData().getAsJsonArray("tids");
        if (tids != null && tids.size() > 0) {
            BaseInfo<JsonObject> info = new BaseInfo<>();
            info.setSid("talk");
            info.setCid("msg");
            info.setSq(push.getSq());
            JsonObject data = new JsonObject();
            data.add("tids", tids);
            info.setData(data);
            out.write(RequestBytesWrapper.assembleRequestBytes(info));
            out.flush();
        }
        return push;
    }

    /** The next JSON frame (heartbeat requests are skipped). */
    private ImResponse read() throws IOException {
        while (true) {
            byte type = in.readByte();
            int length = in.readInt();
            byte[] frame = new byte[length + 7];
            frame[0] = type;
            frame[1] = (byte) (length >>> 24);
            frame[2] = (byte) (length >>> 16);
            frame[3] = (byte) (length >>> 8);
            frame[4] = (byte) length;
            in.readFully(frame, 5, length + 2);
            if (length > 0) {
                ImResponse response = new ImResponse(frame);
                assertNotNull(response.getCid());
                return response;
            }
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
