package com.branoro.other.sncode.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Writing an SN code to a device over its Wi-Fi socket (SnCodePlugin writeSnCode, WifiapActivity):
 * the code goes out in the device's coded form and comes back readable; a damaged answer is
 * refused; a device that can't be reached is reported. The device here is a socket on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnCodeSocketTest {
    /**
     * checkSnValue accepts this code, while its six-character prefix is rejected in
     * damagedAnswerIsRefused.
     */
    private static final String SN = "5A1B2C3D4E5F6G7H8J9K03";

    private ConnectManger manager;
    private ServerSocket device;

    @After
    public void tearDown() throws Exception {
        // Closing the connection comes before quit. Both steps are skipped when a test never
        // created a manager.
        if (manager != null) {
            manager.close();
            manager.quit();
        }
        if (device != null) {
            device.close();
        }
    }

    @Test
    public void writtenSnCodeIsReadBackFromTheDevice() throws Exception {
        // init runs before any packet is built or checked.
        PacketFactory.init(false);
        assertTrue(PacketFactory.checkSnValue(SN));
        // Port 0 lets the system pick a free port. The backlog is 1 and the socket listens on
        // loopback only.
        device = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // The device answers a write with the packet it stored, as the answer to a read.
        Thread deviceThread = new Thread(() -> {
            try (Socket socket = device.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] head = new byte[6];
                in.readFully(head);
                // The header is six bytes, and bytes 4 and 5 hold the whole packet length
                // including the header. The rest of the packet to read is therefore that length
                // minus six.
                byte[] packet = new byte[PacketFactory.byteToInteger(head, 4, 2)];
                System.arraycopy(head, 0, packet, 0, 6);
                in.readFully(packet, 6, packet.length - 6);
                // Byte 2 is the message type, and setting it to MESSAGE_TYPE_READ_SN turns the
                // echoed write into a read answer.
                packet[2] = PacketFactory.MESSAGE_TYPE_READ_SN;
                // The last byte is a CRC8 over every byte before it. It must be recomputed after
                // the type change, since a mismatched CRC makes decoding throw, as
                // damagedAnswerIsRefused shows.
                packet[packet.length - 1] = CRC8.compute(packet, 0, packet.length - 1);
                OutputStream out = socket.getOutputStream();
                out.write(packet);
                out.flush();
                // The pause keeps the socket open so the client can read the answer before
                // try-with-resources closes it.
                Thread.sleep(2000);
            } catch (Exception ignored) {
            }
        });
        deviceThread.start();

        List<PacketFactory.Packet> sent = new ArrayList<>();
        List<PacketFactory.Packet> received = new ArrayList<>();
        manager = new ConnectManger(Looper.getMainLooper());
        // The write is sent from the connection callback, so it only goes out once the socket is
        // open.
        manager.setOnConnectionListener(() -> manager.send(PacketFactory.createPacketForTransmit(SN, true)));
        manager.setOnPacketListener(new OnPacketListener() {
            @Override public void onSend(PacketFactory.Packet packet) { sent.add(packet); }
            @Override public void onReceive(PacketFactory.Packet packet) { received.add(packet); }
            // Any failure callback fails the test at once, on the test thread that idles the
            // looper.
            @Override public void onConnectFailed(Exception e) { fail("connect: " + e); }
            @Override public void onSendFailed(Exception e) { fail("send: " + e); }
            @Override public void onReceiveFailed(Exception e) { fail("receive: " + e); }
        });
        // start is called before open.
        manager.start();
        manager.open("127.0.0.1", device.getLocalPort());

        // Up to 10 seconds of polling, idling the main looper every 20 ms so the manager's
        // callbacks run on this thread.
        long end = System.currentTimeMillis() + 10000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, sent.size());
        // On the wire the code is in the device's coded form, not its characters.
        assertFalse(new String(sent.get(0).getData(), "US-ASCII").contains(SN));
        assertEquals(1, received.size());
        assertEquals(SN, received.get(0).getSnCode());
    }

    @Test
    public void unreachableDeviceIsReported() throws Exception {
        int port;
        // Binding to port 0 and then closing the socket yields a port that nothing listens on
        // afterwards.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        // Nothing listens on the port now: the screen's dialog and the plug-in's caller learn it.
        List<Exception> failures = new ArrayList<>();
        manager = new ConnectManger(Looper.getMainLooper());
        // A successful connection here fails the test.
        manager.setOnConnectionListener(() -> fail("connected to no device"));
        manager.setOnPacketListener(new OnPacketListener() {
            @Override public void onSend(PacketFactory.Packet packet) { }
            @Override public void onReceive(PacketFactory.Packet packet) { }
            @Override public void onConnectFailed(Exception e) { failures.add(e); }
            @Override public void onSendFailed(Exception e) { }
            @Override public void onReceiveFailed(Exception e) { }
        });
        manager.start();
        manager.open("127.0.0.1", port);

        long end = System.currentTimeMillis() + 5000;
        while (failures.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(failures.isEmpty());
    }

    @Test
    public void damagedAnswerIsRefused() {
        PacketFactory.init(false);
        // Cloning keeps the packet's own bytes unchanged when one byte of the copy is flipped.
        byte[] data = PacketFactory.createPacketForRestart(SN).getData().clone();
        // An untouched packet decodes back to the same code.
        assertEquals(SN, PacketFactory.decodeToPacket(data).getSnCode());
        // Flipping the low bit of byte 8 breaks the CRC match, so decodeToPacket must throw
        // IllegalArgumentException.
        data[8] ^= 0x01;
        try {
            PacketFactory.decodeToPacket(data);
            fail("a packet whose CRC does not match was read");
        } catch (IllegalArgumentException expected) {
        }
        assertFalse(PacketFactory.checkSnValue("5A1B2C"));
    }
}
