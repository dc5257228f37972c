package com.branoro.other.sncode.socket;

import android.text.TextUtils;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds and reads the packets exchanged with the device over its Wi-Fi socket.
 * <p>
 * A packet is a 6-byte header, a body and one CRC8 byte:
 * <pre>
 * 0..1  0x5A 0x5A         start of packet (checkSocketData)
 * 2     message type      MESSAGE_TYPE_*
 * 3     flags             FLAG_AES: the body is AES-encrypted
 * 4..5  length            the whole packet, header and CRC included, big-endian
 * 6..   body
 * last  CRC8              of every byte before it
 * </pre>
 * A device answers with the type of the request. SN codes of 22 characters travel in the
 * device's coded form (DecodeUtil), 32-character codes as their ASCII characters.
 */
public class PacketFactory {

    public static final byte MESSAGE_TYPE_HEART = 0x00;
    public static final byte MESSAGE_TYPE_WRITE_SN = 0x01;
    public static final byte MESSAGE_TYPE_READ_SN = 0x02;
    public static final byte MESSAGE_TYPE_RESTART = 0x03;
    public static final byte MESSAGE_TYPE_LOCK = 0x04;
    public static final byte MESSAGE_TYPE_UNLOCK = 0x05;
    public static final byte MESSAGE_TYPE_QUERY = 0x06;
    public static final byte MESSAGE_TYPE_CHECK_CCSN = 0x07;

    public static final byte FLAG_AES = 0x01;

    private static final byte HEAD = 0x5A;
    private static final int HEAD_LENGTH = 6;

    private static final AtomicInteger packetId = new AtomicInteger();
    private static volatile boolean enableAES;

    /** The actions on a central air conditioner. */
    public enum DeviceAction {
        Lock(MESSAGE_TYPE_LOCK),
        Unlock(MESSAGE_TYPE_UNLOCK),
        Query(MESSAGE_TYPE_QUERY),
        CheckCCSN(MESSAGE_TYPE_CHECK_CCSN);

        final byte messageType;

        DeviceAction(byte messageType) {
            this.messageType = messageType;
        }
    }

    /**
     * A packet to send or one received: its bytes as they go over the socket, its type, and what
     * its body holds (the SN code, or the content of a device-action answer).
     */
    public static class Packet {
        private final int id;
        private final byte[] data;
        private final byte messageType;
        private String snCode;
        private Object content;

        Packet(byte messageType, byte[] data) {
            this.id = packetId.incrementAndGet();
            this.messageType = messageType;
            this.data = data;
        }

        public int getId() {
            return id;
        }

        public byte[] getData() {
            return data;
        }

        public byte getMessageType() {
            return messageType;
        }

        /** The SN code the packet carries, or null. */
        public String getSnCode() {
            return snCode;
        }

        /**
         * What a device-action answer holds: the result byte of a lock, unlock or SN check, the
         * CentralConditionInfo of a query; null otherwise.
         */
        public Object getContent() {
            return content;
        }
    }

    private PacketFactory() {
    }

    /** Whether the bodies of the packets built from now on are AES-encrypted. */
    public static void init(boolean aes) {
        enableAES = aes;
    }

    /** An SN code is 22 or 32 letters and digits. */
    public static boolean checkSnValue(String snValue) {
        AppMethodBeat.i(250016);
        boolean valid = !TextUtils.isEmpty(snValue) && (snValue.length() == 22 || snValue.length() == 32)
                && snValue.matches("[0-9A-Za-z]+");
        AppMethodBeat.o(250016);
        return valid;
    }

    public static Packet createPacketForHeart() {
        return createPacket(MESSAGE_TYPE_HEART, new byte[0]);
    }

    public static boolean isHeartPacket(Packet packet) {
        return packet != null && packet.getMessageType() == MESSAGE_TYPE_HEART;
    }

    public static boolean isMessageTypeRestart(Packet packet) {
        return packet != null && packet.getMessageType() == MESSAGE_TYPE_RESTART;
    }

    /** Writes the SN code to the device (write), or asks the device for its SN code (read). */
    public static Packet createPacketForTransmit(String snCode, boolean write) {
        AppMethodBeat.i(250017);
        Packet packet = write ? createPacket(MESSAGE_TYPE_WRITE_SN, encodeSnCode(snCode))
                : createPacket(MESSAGE_TYPE_READ_SN, new byte[0]);
        AppMethodBeat.o(250017);
        return packet;
    }

    /** Restarts the device with the SN code it now holds. */
    public static Packet createPacketForRestart(String snCode) {
        return createPacket(MESSAGE_TYPE_RESTART, encodeSnCode(snCode));
    }

    /**
     * An action on a central air conditioner. The SN check carries the SN code the page gave
     * (args[1] of lockDevice), a query the page's first argument; lock and unlock carry nothing.
     */
    public static Packet createPacketForTransmit(DeviceAction action, JSONArray extras) {
        AppMethodBeat.i(250018);
        String value = null;
        if (extras != null) {
            value = action == DeviceAction.CheckCCSN ? extras.optString(1) : action == DeviceAction.Query ? extras.optString(0) : null;
        }
        byte[] body = TextUtils.isEmpty(value) ? new byte[0] : value.getBytes(StandardCharsets.US_ASCII);
        Packet packet = createPacket(action.messageType, body);
        AppMethodBeat.o(250018);
        return packet;
    }

    private static byte[] encodeSnCode(String snCode) {
        byte[] ascii = snCode.getBytes(StandardCharsets.US_ASCII);
        if (ascii.length == 22) {
            byte[] coded = DecodeUtil.BarcodeToID(ascii);
            if (coded == null) {
                throw new IllegalArgumentException("Invalid SN code: " + snCode);
            }
            return coded;
        }
        return ascii;
    }

    private static String decodeSnCode(byte[] body) {
        if (body.length == 0) {
            return null;
        }
        byte[] ascii = body.length == 22 ? DecodeUtil.IDToBarcode(body) : body;
        return new String(ascii, StandardCharsets.US_ASCII);
    }

    private static Packet createPacket(byte messageType, byte[] body) {
        boolean aes = enableAES && body.length > 0;
        if (aes) {
            body = AES.encrypt(body);
            if (body == null) {
                throw new IllegalStateException("AES encryption failed");
            }
        }
        int length = HEAD_LENGTH + body.length + 1;
        byte[] data = new byte[length];
        data[0] = HEAD;
        data[1] = HEAD;
        data[2] = messageType;
        data[3] = aes ? FLAG_AES : 0;
        data[4] = (byte) (length >> 8);
        data[5] = (byte) length;
        System.arraycopy(body, 0, data, HEAD_LENGTH, body.length);
        data[length - 1] = CRC8.compute(data, 0, length - 1);
        return new Packet(messageType, data);
    }

    /**
     * Reads the packet at the start of buffer (which may be longer than the packet): checks its
     * header and CRC, decrypts the body and reads what it holds for its type.
     */
    public static Packet decodeToPacket(byte[] buffer) {
        AppMethodBeat.i(250019);
        if (!checkSocketData(buffer)) {
            AppMethodBeat.o(250019);
            throw new IllegalArgumentException("Not a packet: " + byteArrayToString(buffer, Math.min(buffer.length, HEAD_LENGTH)));
        }
        int length = byteToInteger(buffer, 4, 2);
        if (length < HEAD_LENGTH + 1 || length > buffer.length) {
            AppMethodBeat.o(250019);
            throw new IllegalArgumentException("Invalid packet length: " + length);
        }
        if (CRC8.compute(buffer, 0, length - 1) != buffer[length - 1]) {
            AppMethodBeat.o(250019);
            throw new IllegalArgumentException("CRC mismatch: " + byteArrayToString(buffer, length));
        }
        byte messageType = buffer[2];
        byte[] body = new byte[length - HEAD_LENGTH - 1];
        clipByteData(buffer, body, HEAD_LENGTH, body.length);
        if ((buffer[3] & FLAG_AES) != 0 && body.length > 0) {
            body = AES.decrypt(body);
            if (body == null) {
                AppMethodBeat.o(250019);
                throw new IllegalArgumentException("AES decryption failed");
            }
        }
        Packet packet = new Packet(messageType, Arrays.copyOf(buffer, length));
        switch (messageType) {
            case MESSAGE_TYPE_WRITE_SN:
            case MESSAGE_TYPE_READ_SN:
            case MESSAGE_TYPE_RESTART:
                packet.snCode = decodeSnCode(body);
                break;
            case MESSAGE_TYPE_LOCK:
            case MESSAGE_TYPE_UNLOCK:
            case MESSAGE_TYPE_CHECK_CCSN:
                packet.content = body.length > 0 ? Byte.valueOf(body[0]) : null;
                break;
            case MESSAGE_TYPE_QUERY:
                packet.content = body.length > 0 ? new CentralConditionInfo(body) : null;
                break;
            default:
                break;
        }
        AppMethodBeat.o(250019);
        return packet;
    }

    /** Whether the bytes start with a packet header. */
    public static boolean checkSocketData(byte[] head) {
        return head != null && head.length >= HEAD_LENGTH && head[0] == HEAD && head[1] == HEAD;
    }

    /** The unsigned big-endian number in data[offset, offset + length). */
    public static int byteToInteger(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = offset; i < offset + length; i++) {
            value = (value << 8) | (data[i] & 0xff);
        }
        return value;
    }

    /** Copies src[0, length) to dest[offset, offset + length). */
    public static void copyByteData(byte[] src, byte[] dest, int offset, int length) {
        System.arraycopy(src, 0, dest, offset, length);
    }

    /** Copies src[offset, offset + length) to dest[0, length). */
    public static void clipByteData(byte[] src, byte[] dest, int offset, int length) {
        System.arraycopy(src, offset, dest, 0, length);
    }

    public static void clearByteBuffer(byte[] buffer) {
        Arrays.fill(buffer, (byte) 0);
    }

    public static String byteArrayToString(byte[] data) {
        return data == null ? "null" : byteArrayToString(data, data.length);
    }

    /** The first length bytes in hex, e.g. "5A 5A 00 00 00 07 1C". */
    public static String byteArrayToString(byte[] data, int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length && i < data.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(String.format("%02X", data[i] & 0xff));
        }
        return builder.toString();
    }
}
