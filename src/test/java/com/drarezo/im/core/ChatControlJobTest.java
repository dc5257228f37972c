/*
 * Checks two control messages the chat manager sends, the typing notice and the read sync for the
 * user's other devices, by replacing the socket. setUp registers a SocketManager in ManagerFactory
 * that records each outgoing frame's JSON in sent. It answers each frame on a new thread through
 * ResponseHandler with a framed reply under the same sq, and tearDown removes it. nextMsg takes
 * the recorded frames in send order and returns the msg inside each.
 */
package com.drarezo.im.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.manager.SocketManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.type.TransmissionType;
import com.drarezo.im.internal.ManagerFactory;
import com.drarezo.im.network.ImResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Marking conversations read on the user's other devices (notice 3/3) and the
 * typing indicator (notice 3/103) go out as sendMsg frames that the server acknowledges by sq.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatControlJobTest {

    /**
     * The queue is filled from the socket's calling thread and drained by nextMsg on the test
     * thread, hence a blocking queue.
     */
    private final BlockingQueue<JsonObject> sent = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        ImTestClient.init();
        MIMClient.onResume("alice", "e1001", "token-1");
        // The server: every sendMsg is acknowledged under its own sq.
        SocketManager socket = bytes -> {
            ImResponse request = new ImResponse(bytes);
            JsonObject frame = JsonParser.parseString(request.getRawDataObj()).getAsJsonObject();
            sent.add(frame);
            // The acknowledgement goes out from a separate thread, so it reaches ResponseHandler
            // outside the send call. Its mid is srv- followed by the request's sq, for example
            // srv-7 for sq 7.
            new Thread(() -> ResponseHandler.handleResult(new ImResponse(reply("{\"sid\":\"talk\",\"cid\":\"sendMsg\",\"sq\":"
                    + request.getSq() + ",\"data\":{\"msg\":{\"mid\":\"srv-" + request.getSq() + "\"}}}")))).start();
        };
        ManagerFactory.put(SocketManager.class.getName(), socket);
    }

    @After
    public void tearDown() {
        // Removes the socket that setUp registered under the same key.
        ManagerFactory.remove(SocketManager.class.getName());
    }

    private static byte[] reply(String json) {
        byte[] payload = json.getBytes(StandardCharsets.UTF_8);
        CRC16Modbus crc = new CRC16Modbus();
        crc.update(payload, 0, payload.length);
        // The frame is seven bytes longer than the payload: one type byte, two bytes left zero, a
        // two-byte length, the payload starting at offset 5, then two CRC bytes.
        byte[] frame = new byte[payload.length + 7];
        frame[0] = TransmissionType.JSON.getByte();
        // The length is written big-endian in bytes 3 and 4, and only its low 16 bits are kept. A
        // 300-byte payload gives 1 and 44, in a 307-byte frame.
        frame[4] = (byte) payload.length;
        frame[3] = (byte) (payload.length >>> 8);
        System.arraycopy(payload, 0, frame, 5, payload.length);
        // The two bytes from getCrcBytes go into the last two slots in reverse order.
        frame[frame.length - 2] = crc.getCrcBytes()[1];
        frame[frame.length - 1] = crc.getCrcBytes()[0];
        return frame;
    }

    private JsonObject nextMsg() throws InterruptedException {
        // Waits up to ten seconds. If nothing was sent, poll returns null and the test fails on
        // the first get.
        JsonObject frame = sent.poll(10, TimeUnit.SECONDS);
        assertEquals("talk", frame.get("sid").getAsString());
        assertEquals("sendMsg", frame.get("cid").getAsString());
        return frame.getAsJsonObject("data").getAsJsonObject("msg");
    }

    @Test
    public void typingGoesToThePeerAsNotice103() throws Exception {
        ChatManagerProvider.getChatManager().notifyInput("alice|bob", "Alice");

        JsonObject msg = nextMsg();
        assertEquals(3, msg.get("type").getAsInt());
        assertEquals(103, msg.get("subType").getAsInt());
        assertEquals("bob", msg.get("toId").getAsString());
        assertEquals("alice", msg.get("fId").getAsString());
    }

    @Test
    public void mineReadSyncsTheSidsAndClearsTheUnreadCount() throws Exception {
        IMSession session = IMSession.builder().sid("alice|carol").uid("alice|carol").name("Carol")
                .isShown(true).unread(3).build();
        SessionManagerAccessor.getSessionManager().createOrUpdate(session);

        ChatManagerProvider.getChatManager().hasMineRead(Collections.singleton("alice|carol"), "Alice");

        JsonObject msg = nextMsg();
        assertEquals(3, msg.get("type").getAsInt());
        assertEquals(3, msg.get("subType").getAsInt());
        assertEquals("p2p_pc", msg.get("scene").getAsString());
        assertTrue(msg.get("body").toString().contains("alice|carol"));
        assertEquals(0, SessionManagerAccessor.getSessionManager().query("alice|carol").getUnread());
    }
}
