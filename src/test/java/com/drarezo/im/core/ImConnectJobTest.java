/*
 * Drives the real IM client against a one-connection loopback ServerSocket that speaks the frame
 * format by hand. The first test plays the server's side of login, then pushes one chat message
 * and checks what the client stores and acknowledges. The second test checks that a failed schema
 * upgrade leaves the database at its old version. The frame and read helpers build and parse
 * frames of the same layout: one type byte, a 4-byte big-endian payload length, the payload, and
 * two CRC bytes.
 */
package com.drarezo.im.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.api.type.TransmissionType;
import com.drarezo.im.database.ImSQLiteOpenHelper;
import com.drarezo.im.network.ImResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The client logs in to an IM server on this machine, then stores a pushed message
 * in its session and acknowledges it. The server side is a small socket speaking the frame format.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ImConnectJobTest {

    /**
     * Created fresh before each test, on a free port.
     */
    private ServerSocket server;
    /**
     * Set only by a test that accepts a connection, so it stays null in the database test.
     */
    private Socket peer;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 1 allows the single client.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Makes accept and reads fail after 20 s instead of hanging when the client never
        // connects.
        server.setSoTimeout(20000);
    }

    @After
    public void stop() throws Exception {
        // Disconnects the client before closing the sockets it uses.
        MIMClient.disconnect();
        if (peer != null) {
            peer.close();
        }
        server.close();
    }

    private static byte[] frame(String json) {
        byte[] payload = json.getBytes(StandardCharsets.UTF_8);
        CRC16Modbus crc = new CRC16Modbus();
        crc.update(payload, 0, payload.length);
        // Seven bytes of overhead are added: a 2-byte payload becomes 9 bytes in total.
        byte[] out = new byte[payload.length + 7];
        out[0] = TransmissionType.JSON.getByte();
        out[1] = (byte) (payload.length >>> 24);
        out[2] = (byte) (payload.length >>> 16);
        out[3] = (byte) (payload.length >>> 8);
        out[4] = (byte) payload.length;
        System.arraycopy(payload, 0, out, 5, payload.length);
        // The two CRC bytes are written in the reverse of the order getCrcBytes returns them.
        out[out.length - 2] = crc.getCrcBytes()[1];
        out[out.length - 1] = crc.getCrcBytes()[0];
        return out;
    }

    /** Reads client frames until one with this cid comes (heartbeat-free: the client only answers them). */
    private ImResponse read(DataInputStream in, String cid) throws Exception {
        while (true) {
            // Rebuilds the 5-byte header that readByte and readInt consumed, so ImResponse
            // receives the whole frame.
            byte type = in.readByte();
            int length = in.readInt();
            byte[] frame = new byte[length + 7];
            frame[0] = type;
            frame[1] = (byte) (length >>> 24);
            frame[2] = (byte) (length >>> 16);
            frame[3] = (byte) (length >>> 8);
            frame[4] = (byte) length;
            // length + 2 reads the payload plus its two CRC bytes.
            in.readFully(frame, 5, length + 2);
            ImResponse response = new ImResponse(frame);
            // Frames with any other cid are read and dropped.
            if (cid.equals(response.getCid())) {
                return response;
            }
        }
    }

    @Test
    public void logsInThenStoresAndAcksAPushedMessage() throws Exception {
        // ImTestClient.init runs before the builder's server fields are overwritten below.
        ImTestClient.init();
        // The server socket above listens on the loopback address of this machine.
        MIMClient.getBuilder().msgServer = InetAddress.getLoopbackAddress().getHostAddress();
        MIMClient.getBuilder().msgPort = server.getLocalPort();
        MIMClient.connect(MIMSdkOption.builder().username("alice").empId("e1001").accessToken("token-1").build());

        peer = server.accept();
        DataInputStream in = new DataInputStream(peer.getInputStream());
        OutputStream out = peer.getOutputStream();

        // The first frame is the login, encrypted, with the account and token.
        ImResponse login = read(in, "login");
        assertEquals(TransmissionType.JSON_ENCRYPT, login.getType());
        JsonObject request = com.google.gson.JsonParser.parseString(login.getRawDataObj()).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("login");
        assertEquals("alice", request.get("account").getAsString());
        assertEquals("token-1", request.get("accessToken").getAsString());
        // The reply echoes the login frame's sq, presumably so the client can pair it with its
        // request.
        out.write(frame("{\"sid\":\"auth\",\"cid\":\"login\",\"sq\":" + login.getSq() + ",\"data\":{}}"));
        out.flush();
        // The client sends a syncDone frame after the login reply.
        assertNotNull(read(in, "syncDone"));
        long deadline = System.currentTimeMillis() + 10000;
        // The status may change after syncDone. The loop polls every 50 ms for at most 10 s, and
        // the assertion that follows reports a timeout.
        while (MIMClient.getStatus() != StatusCode.LOGIN_SUCCESS && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());

        // A pushed chat message is stored, counted unread in its session, and acked.
        String sid = "alice|bob";
        // The pushed frame carries sq 77 and tid t-1, which the acknowledgement must echo back.
        out.write(frame("{\"sid\":\"talk\",\"cid\":\"msg\",\"sq\":77,\"data\":{\"msgs\":[{\"mid\":\"m-1\","
                + "\"sId\":\"" + sid + "\",\"fId\":\"bob\",\"fName\":\"Bob\",\"toId\":\"alice\",\"type\":1,"
                + "\"subType\":1,\"body\":\"hello\",\"scene\":\"p2p\",\"timestamp\":1700000000,"
                + "\"timestamp_u\":\"123456\"}],\"tids\":[\"t-1\"]}}"));
        out.flush();
        ImResponse ack = read(in, "msg");
        // The ack uses the push's own sq rather than a new one.
        assertEquals(77, ack.getSq());
        JsonArray tids = com.google.gson.JsonParser.parseString(ack.getRawDataObj()).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("tids");
        assertEquals("t-1", tids.get(0).getAsString());

        IMMessage stored = MessageManagerAccessor.getMessageManager().queryByMid("m-1");
        assertNotNull(stored);
        assertEquals("hello", stored.getBody());
        // The test expects seconds times 1000 plus the first three digits of timestamp_u:
        // 1700000000 * 1000 + 123.
        assertEquals(1700000000123L, stored.getTimestamp());
        IMSession session = SessionManagerAccessor.getSessionManager().query(stored.getSId());
        assertNotNull(session);
        // At least one, as other unread messages are not excluded.
        assertTrue(session.getUnread() >= 1);
    }

    /** A user database whose upgrade fails keeps its old version, so the next open upgrades again. */
    @Test
    public void aFailedUpgradeKeepsTheOldVersion() {
        ImTestClient.init();
        Application app = RuntimeEnvironment.getApplication();
        // A version 1 file without the FileStateInfo table that the step to version 2 alters.
        android.database.sqlite.SQLiteDatabase old = app.openOrCreateDatabase("im_old.db", 0, null);
        old.setVersion(1);
        old.close();
        // The helper's upgrade from version 1 fails because the table it alters is absent, and the
        // failure escapes getWritableDatabase.
        assertThrows(RuntimeException.class,
                () -> new ImSQLiteOpenHelper(app, "im_old.db", "", ImSQLiteOpenHelper.VERSION).getWritableDatabase());
        old = app.openOrCreateDatabase("im_old.db", 0, null);
        // Still version 1, so the next open would attempt the upgrade again.
        assertEquals(1, old.getVersion());
        old.close();
    }
}
