/*
 * Exercises the client's IM framing and request/reply path without a network. One test assembles a
 * request with RequestBytesWrapper, checks the encrypted payload and CRC trailer, then feeds the
 * bytes in pieces through a Netty EmbeddedChannel and parses them back with ImResponse; the file
 * decoder gets the same split check. Two tests put a lambda in ManagerFactory as the
 * SocketManager, so written frames land in the sent queue. A background thread then plays the
 * server: it reads the queued request for its sq and hands forged replies to
 * ResponseHandler.handleResult while the test thread blocks in request(). Every frame is a type
 * byte, a four-byte big-endian length, the payload and two CRC bytes.
 */
package com.drarezo.im.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.manager.SocketManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.type.TransmissionType;
import com.drarezo.im.internal.ManagerFactory;
import com.drarezo.im.network.ImByteArrayDecoder;
import com.drarezo.im.network.ImRequest;
import com.drarezo.im.network.ImResponse;
import com.drarezo.imfile.core.IMByteArrayDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

/**
 * The IM socket protocol as the client's own code speaks it: frames, encryption, CRC, and the
 * matching of replies to requests by sq.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImProtocolTest {

    /** Frames the client writes, as the socket would take them. */
    private final BlockingQueue<byte[]> sent = new LinkedBlockingQueue<>();

    @Before
    public void initClient() {
        // The client is set up only when MIMClient has no context yet, so running this before
        // every test does the work once.
        ImTestClient.init();
    }

    @After
    public void tearDown() {
        // Removing the captured manager keeps the queue lambda from standing in for the socket in
        // later tests.
        ManagerFactory.remove(SocketManager.class.getName());
    }

    private void captureSocket() {
        // The lambda takes each frame the client writes and queues it instead of sending it.
        SocketManager socket = sent::add;
        ManagerFactory.put(SocketManager.class.getName(), socket);
    }

    /** A frame the way the server writes it: type, length, payload, CRC16 (high byte first). */
    private static byte[] serverFrame(String json) {
        byte[] payload = json.getBytes(StandardCharsets.UTF_8);
        CRC16Modbus crc = new CRC16Modbus();
        crc.update(payload, 0, payload.length);
        byte[] crcBytes = crc.getCrcBytes();
        byte[] frame = new byte[payload.length + 7];
        frame[0] = TransmissionType.JSON.getByte();
        // Big-endian length: a 300-byte payload gives 0, 0, 1, 44, since each cast keeps only the
        // low eight bits.
        frame[1] = (byte) (payload.length >>> 24);
        frame[2] = (byte) (payload.length >>> 16);
        frame[3] = (byte) (payload.length >>> 8);
        frame[4] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 5, payload.length);
        // Writing index 1 before index 0 reverses the order getCrcBytes returns, giving the
        // trailer order the frame carries.
        frame[frame.length - 2] = crcBytes[1];
        frame[frame.length - 1] = crcBytes[0];
        return frame;
    }

    @Test
    public void requestFrameDecodesBackToTheSameBaseInfo() {
        BaseInfo<Map<String, String>> info = new BaseInfo<>();
        info.setSid("team");
        info.setCid("get_team");
        info.setSq(42);
        Map<String, String> data = new HashMap<>();
        data.put("id", "team-1");
        data.put("from", "alice");
        info.setData(data);
        byte[] frame = RequestBytesWrapper.assembleRequestBytes(info);

        // Encrypted: the payload is AES blocks of gzip, not the JSON text.
        assertEquals(TransmissionType.JSON_ENCRYPT.getByte(), frame[0]);
        // The payload lies between the five header bytes and the two CRC bytes.
        byte[] payload = Arrays.copyOfRange(frame, 5, frame.length - 2);
        // AES works on 16-byte blocks, so the encrypted payload length must be a whole number of
        // them.
        assertEquals(0, payload.length % 16);
        // ISO-8859-1 maps each byte to one char, so a plaintext "team-1" would show up as a
        // substring.
        assertFalse(new String(payload, StandardCharsets.ISO_8859_1).contains("team-1"));
        CRC16Modbus crc = new CRC16Modbus();
        crc.update(payload, 0, payload.length);
        assertArrayEquals(new byte[]{crc.getCrcBytes()[1], crc.getCrcBytes()[0]},
                Arrays.copyOfRange(frame, frame.length - 2, frame.length));

        // Split over two reads, as TCP may deliver it, behind a heartbeat request.
        EmbeddedChannel channel = new EmbeddedChannel(new ImByteArrayDecoder());
        // A heartbeat has length zero and a 0xff 0xff trailer; the decoder must hand it out as a
        // frame of its own.
        byte[] heartbeat = {TransmissionType.HEARTBEAT_REQ.getByte(), 0, 0, 0, 0, (byte) 0xff, (byte) 0xff};
        // The first read carries the whole heartbeat plus ten bytes of the request, which is its
        // header and five payload bytes; the second read carries the rest.
        byte[] first = new byte[heartbeat.length + 10];
        System.arraycopy(heartbeat, 0, first, 0, heartbeat.length);
        System.arraycopy(frame, 0, first, heartbeat.length, 10);
        channel.writeInbound(Unpooled.wrappedBuffer(first));
        channel.writeInbound(Unpooled.wrappedBuffer(Arrays.copyOfRange(frame, 10, frame.length)));
        assertArrayEquals(heartbeat, (byte[]) channel.readInbound());
        byte[] decoded = (byte[]) channel.readInbound();
        assertArrayEquals(frame, decoded);

        // A read that ends one byte into the next frame keeps that byte.
        System.arraycopy(frame, 0, first, heartbeat.length, 1);
        // The same buffer is reused, but only the heartbeat and the request's type byte are sent,
        // so one byte must be held until the remainder arrives.
        channel.writeInbound(Unpooled.wrappedBuffer(Arrays.copyOf(first, heartbeat.length + 1)));
        channel.writeInbound(Unpooled.wrappedBuffer(Arrays.copyOfRange(frame, 1, frame.length)));
        assertArrayEquals(heartbeat, (byte[]) channel.readInbound());
        assertArrayEquals(frame, (byte[]) channel.readInbound());

        // sid, cid and sq come out of the encrypted payload, so this checks decryption and gunzip
        // as well as framing.
        ImResponse response = new ImResponse(decoded);
        assertEquals(TransmissionType.JSON_ENCRYPT, response.getType());
        assertEquals("team", response.getSid());
        assertEquals("get_team", response.getCid());
        assertEquals(42, response.getSq());
        // Comparing Gson trees ignores the map's key order.
        assertEquals(new Gson().toJsonTree(info).getAsJsonObject(),
                new Gson().fromJson(response.getRawDataObj(), JsonObject.class));
    }

    /**
     * The file server's frames as TCP may split them: a read that ends one byte into the next
     * frame keeps that byte, so the next frame arrives whole.
     */
    @Test
    public void fileFrameSplitOneByteIntoTheNextArrivesWhole() {
        EmbeddedChannel channel = new EmbeddedChannel(new IMByteArrayDecoder());
        byte[] heartbeat = {com.drarezo.imfile.type.TransmissionType.HEARTBEAT_RSP.getByte(), 0, 0, 0, 0, (byte) 0xff, (byte) 0xff};
        // Type PB, length 3, payload 1, 2, 3, then a two-byte trailer: ten bytes in all.
        byte[] frame = {com.drarezo.imfile.type.TransmissionType.PB.getByte(), 0, 0, 0, 3, 1, 2, 3, (byte) 0xff, (byte) 0xff};
        // The first read is the heartbeat plus only the frame's type byte.
        byte[] first = Arrays.copyOf(heartbeat, heartbeat.length + 1);
        first[heartbeat.length] = frame[0];
        channel.writeInbound(Unpooled.wrappedBuffer(first));
        channel.writeInbound(Unpooled.wrappedBuffer(Arrays.copyOfRange(frame, 1, frame.length)));
        assertArrayEquals(heartbeat, (byte[]) channel.readInbound());
        assertArrayEquals(frame, (byte[]) channel.readInbound());
    }

    @Test
    public void replyIsMatchedToItsRequestBySq() throws Exception {
        captureSocket();
        RequestWrapper request = ImRequest.prepareGetTeamInfo("team-1", "alice");
        Thread server = new Thread(() -> {
            try {
                // The request's own sq is read back from the captured frame, so the forged replies
                // can use sq + 1 and sq.
                ImResponse asked = new ImResponse(sent.poll(10, TimeUnit.SECONDS));
                // A reply to another request first: it must not complete this one.
                ResponseHandler.handleResult(new ImResponse(serverFrame(
                        "{\"sid\":\"team\",\"cid\":\"get_team\",\"sq\":" + (asked.getSq() + 1)
                                + ",\"data\":{\"team\":{\"team_id\":\"other\"}}}")));
                // Only this reply, with the request's sq and team-1, may complete the call.
                ResponseHandler.handleResult(new ImResponse(serverFrame(
                        "{\"sid\":\"team\",\"cid\":\"get_team\",\"sq\":" + asked.getSq()
                                + ",\"data\":{\"team\":{\"team_id\":\"team-1\"}}}")));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.start();

        // Blocks on the test thread until handleResult delivers a reply carrying this request's
        // sq.
        ImResponse reply = request.request();

        assertTrue(reply.isSuccess());
        assertEquals(request.getSq(), reply.getSq());
        assertEquals("team-1", reply.getData().getAsJsonObject("team").get("team_id").getAsString());
        // Joining ensures the server thread has fed both replies before the test ends.
        server.join();
    }

    @Test
    public void errReplyFailsTheCall() throws Exception {
        captureSocket();
        RequestWrapper request = ImRequest.prepareGetTeamInfo("team-2", "alice");
        Thread server = new Thread(() -> {
            try {
                ImResponse asked = new ImResponse(sent.poll(10, TimeUnit.SECONDS));
                // An err object with code and msg takes the place of data.
                ResponseHandler.handleResult(new ImResponse(serverFrame(
                        "{\"sid\":\"team\",\"cid\":\"get_team\",\"sq\":" + asked.getSq()
                                + ",\"err\":{\"code\":\"13404\",\"msg\":\"team not found\"}}")));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.start();

        try {
            // The err reply must surface as an ImResponseException holding the server's code and
            // message.
            request.request();
            fail("an err reply must fail the call");
        } catch (ImResponseException e) {
            assertEquals("13404", e.getErrorCode());
            assertEquals("team not found", e.getErrorMsg());
            assertNotNull(e.getObject());
        }
        server.join();
    }
}
