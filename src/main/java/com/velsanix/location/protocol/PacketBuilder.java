/*
 * Builds binary packets in a big-endian ByteBuffer: an 8-byte header, a length-prefixed config id
 * and appKey, a body, and a final XOR checksum byte. BufferUtils.encode then receives the backing
 * array and the used length. The header's last two bytes are first written as the scene code and
 * later overwritten with the packet length. That length counts every byte after the header,
 * including the checksum still to come.
 */
package com.velsanix.location.protocol;

import com.velsanix.location.entity.BleScanRecord;
import com.velsanix.location.entity.WifiAp;
import com.velsanix.location.util.BufferUtils;
import com.velsanix.location.util.Logger;
import com.velsanix.location.util.MacAddressUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;

/**
 * 创建各种类型的报文信息
 */
 class PacketBuilder {

    /**
     * 计算校验和.
     *
     * @param byteBuffer 存储的带有协议头的buffer
     * @return 校验和
     */
     static byte computeChecksum(ByteBuffer byteBuffer) {
        // XORs every byte from index 0 up to the current position, reading by index so the
        // position does not move; bytes 0x01 and 0x03 give 0x02.
        AppMethodBeat.i(19415);
        byte checksum = 0;
        for (int i = 0; i < byteBuffer.position(); i++) {
            checksum ^= byteBuffer.get(i);
        }
        AppMethodBeat.o(19415);
        return checksum;
    }

    /**
     * 填充头部信息.
     *
     * @param byteBuffer       存储的buffer
     * @param packetType       包类型
     * @param packetSubVersion 包版本
     * @param sceneCode        场景号
     */
     static void writeHeader(ByteBuffer byteBuffer, short packetType, int packetSubVersion, short sceneCode) {
        AppMethodBeat.i(19416);
        byteBuffer.putShort(packetType);
        byteBuffer.putInt(packetSubVersion);
        byteBuffer.putShort(sceneCode);
        AppMethodBeat.o(19416);
    }

    /**
     * 创建包含痕迹码信息的数据.
     *
     * @param appKey        key
     * @param isDownload    是否是下载
     * @param sceneCodeWifi 痕迹码
     * @return 数据字节流
     */
     public static byte[] buildSimplePacket(String appKey, boolean isDownload, int sceneCodeWifi) {
        AppMethodBeat.i(19417);
        byte[] arrayByte = new byte[1024];
        int tempPacketVersion = isDownload ? 1 : 257;
        ByteBuffer buf = ByteBuffer.wrap(arrayByte);
        // 写协议头.
        writeHeader(buf, (short) tempPacketVersion, 1, (short) 0);
        // 写配置文件id
        byte[] idByte = BufferUtils.getConfigId().getBytes();
        // One-byte length prefix, so it can only describe ids up to 255 bytes.
        buf.put((byte) idByte.length);
        buf.put(idByte);
        // 写appKey.
        byte[] keyByte = appKey.getBytes();
        buf.put((byte) keyByte.length);
        buf.put(keyByte);
        // 写待匹配场景号
        buf.putInt(sceneCodeWifi);
        // 以下字段置零
        buf.put((byte) 0);
        buf.putInt(0);
        buf.putInt(0);
        // 包长度
        buf.putShort(6, (short) (buf.position() - 8 + 1));
        // 前面所有数据包的异或值
        buf.put(computeChecksum(buf));
        // With a 10-byte id and a 16-byte key, the body ends at position 49, the stored length is
        // 49 - 8 + 1 = 42, and the checksum brings the packet to 50 bytes.
        byte[] retByte = BufferUtils.encode(buf.array(), buf.position());
        AppMethodBeat.o(19417);
        return retByte;
    }

    /**
     * 创建实体数据信令(视野数据信令)
     *
     * @param appKey       key
     * @param isDownload   是否是下载
     * @param mImportParse 视野数据对象
     * @return 数据字节流
     */
     public static byte[] buildEntityPacket(String appKey, boolean isDownload, BleScanRecord mImportParse) {
        AppMethodBeat.i(19418);
        // Capacity is 1024 bytes plus 60 per entry, so 10 entries give 1624; a put past capacity
        // throws BufferOverflowException.
        ByteBuffer buf = ByteBuffer.allocate(1024 + 60 * mImportParse.size());
        int tempPacketVersion = isDownload ? 0 : 256;
        String token = isDownload ? BufferUtils.getDownloadToken() : BufferUtils.getUploadToken();
        writeHeader(buf, (short) tempPacketVersion, 1, (short) 0);

        // 写配置文件id
        byte[] idByte = BufferUtils.getConfigId().getBytes();
        buf.put((byte) idByte.length);
        buf.put(idByte);

        // 写appKey.
        byte[] keyByte = appKey.getBytes();
        buf.put((byte) keyByte.length);
        buf.put(keyByte);

        buf.putInt(65000);
        // 写token
        MacAddressUtils.putString(token, buf);
        // AP数量的记录.
        int mark_position = buf.position();
        buf.putInt(mImportParse.size());
        // bssid长度只按第一个AP写一次
        buf.put((byte) mImportParse.entries.get(0).bssid.getBytes().length);
        int index = 0;
        for (WifiAp ty : mImportParse.entries) {
            index++;
            buf.put(ty.bssid.getBytes());
            buf.put((byte) ty.rssi);
        }
        // AP数量的存储.
        buf.putInt(mark_position, index);
        // 以下字段置零
        buf.putInt(0);
        buf.putInt(0);
        // Returns null before the length or checksum is written when the data passes 65536 bytes.
        if (buf.position() > 65536) {
            // 如果超出了一段报文，使用short类型来保存，故最多到65536
            Logger.log("信令长度溢出，使用short类型保存，最大65536!, 当前长度" + buf.position());
            AppMethodBeat.o(19418);
            return null;
        }
        buf.putShort(6, (short) (buf.position() - 8 + 1));
        // 前面所有数据包的异或值
        buf.put(computeChecksum(buf));
        byte[] sendBody = BufferUtils.encode(buf.array(), buf.position());
        AppMethodBeat.o(19418);
        return sendBody;
    }
}
