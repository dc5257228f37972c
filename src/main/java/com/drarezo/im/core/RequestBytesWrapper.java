/*
 * Builds the byte frames written to the IM connection, and provides the gzip helpers those frames
 * use. A frame has one type byte, a four-byte big-endian payload length, the payload, and two
 * trailing check bytes. Heartbeat and negotiation frames are fixed arrays. Request frames come
 * from generateRequestBytes, which serializes a BaseInfo with Gson, gzips and encrypts it when
 * emm() is on, and appends a CRC16 Modbus checksum. The callback overload of assembleRequestBytes
 * also assigns a sequence number and registers the callback under it.
 */
package com.drarezo.im.core;

import com.google.gson.Gson;
import com.google.protobuf.MessageLite;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.type.FileCmdType;
import com.drarezo.im.api.type.TransmissionType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.utils.FileDataByteUtil;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class RequestBytesWrapper {

    public static byte[] assembleHeartBeatBytes() {
        AppMethodBeat.i(14448);
        if(MIMClient.isDebug() && MIMClient.getCommand().isHeartBeatOpen()){
            LogManagerAccessor.getLogManager().v("send HeartBeat");
        }
        // Seven bytes: the type byte, a zero length, no payload, and 0xFF 0xFF in the two trailing
        // positions.
        byte[] tmp = new byte[7];
        tmp[0] = TransmissionType.HEARTBEAT_RSP.getByte();
        tmp[1] = 0;
        tmp[2] = 0;
        tmp[3] = 0;
        tmp[4] = 0;
        tmp[5] = (byte) 0xff;
        tmp[6] = (byte) 0xff;
        AppMethodBeat.o(14448);
        return tmp;
    }

    public static byte[] assembleneGotiateReqBytes() {
        AppMethodBeat.i(14450);
        if(MIMClient.isDebug()) {
            LogManagerAccessor.getLogManager().v("send GotiateReq");
        }
        // The length field is 1, so index 5 holds the single payload byte and indices 6 and 7 hold
        // the trailer. The response frame below differs only in its type byte.
        byte[] tmp = new byte[8];
        tmp[0] = TransmissionType.NEGOTIATE_REQ.getByte();
        tmp[1] = 0;
        tmp[2] = 0;
        tmp[3] = 0;
        tmp[4] = 1;
        tmp[5] = 42;
        tmp[6] = (byte) 0x9F;
        tmp[7] = (byte) 0x3E;
        AppMethodBeat.o(14450);
        return tmp;
    }

    public static byte[] assembleneGotiateRspBytes() {
        AppMethodBeat.i(14452);
        if(MIMClient.isDebug()) {
            LogManagerAccessor.getLogManager().v("send GotiateRsp");
        }
        byte[] tmp = new byte[8];
        tmp[0] = TransmissionType.NEGOTIATE_RSP.getByte();
        tmp[1] = 0;
        tmp[2] = 0;
        tmp[3] = 0;
        tmp[4] = 1;
        tmp[5] = 42;
        tmp[6] = (byte) 0x9F;
        tmp[7] = (byte) 0x3E;
        AppMethodBeat.o(14452);
        return tmp;
    }

    public static byte[] assembleFileRequestBytes(int sq, FileCmdType command, MessageLite body) {
        AppMethodBeat.i(14454);
        // The payload comes from FileDataByteUtil. The trailer is copied from a fresh two-byte
        // array, so both trailing bytes are zero, and the type byte is JSON.
        byte[] dataBytes = FileDataByteUtil.toFileData(sq, command, body);
        byte[] crcBytes = new byte[2];
        byte[] all = new byte[dataBytes.length + 7];
        all[0] = TransmissionType.JSON.getByte();
        all[1] = (byte) ((dataBytes.length >> 24) & 0xff);
        all[2] = (byte) ((dataBytes.length >> 16) & 0xff);
        all[3] = (byte) ((dataBytes.length >> 8) & 0xff);
        all[4] = (byte) (dataBytes.length & 0xff);
        for (int i = 5, j = 0; i < dataBytes.length + 5; i++, j++) {
            all[i] = dataBytes[j];
        }
        all[all.length - 2] = crcBytes[1];
        all[all.length - 1] = crcBytes[0];
        AppMethodBeat.o(14454);
        return all;
    }

    private static byte[] generateRequestBytes(BaseInfo baseInfo){
        AppMethodBeat.i(14446);
        String json = new Gson().toJson(baseInfo);
        byte[] dataBytes = null;
        try {
            if (!ImTextUtils.isEmpty(json)) {
                // With emm() on, the JSON is gzipped and then encrypted, and the type byte below
                // becomes JSON_ENCRYPT; otherwise the raw JSON bytes go out with type JSON.
                if(AndroidManagerProvider.getAndroidManager().emm()){
                    dataBytes =  ImSecurity.encrypt4IM(compress(json.getBytes())) ;
                }else{
                    dataBytes = json.getBytes();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // 编码失败或内容为空时发送空数据帧
        if (dataBytes == null) {
            dataBytes = new byte[0];
        }
        // The checksum covers only the payload, not the type byte or the length bytes.
        CRC16Modbus crc16Modbus = new CRC16Modbus();
        crc16Modbus.reset();
        crc16Modbus.update(dataBytes, 0, dataBytes.length);
        byte[] crcBytes = crc16Modbus.getCrcBytes();
        byte[] all = new byte[dataBytes.length + 7];
        all[0] = (AndroidManagerProvider.getAndroidManager().emm()?TransmissionType.JSON_ENCRYPT:TransmissionType.JSON).getByte();
        // The length is written big-endian: a 300-byte payload gives 00 00 01 2C, and the whole
        // frame is 300 + 7 = 307 bytes.
        all[1] = (byte) ((dataBytes.length >> 24) & 0xff);
        all[2] = (byte) ((dataBytes.length >> 16) & 0xff);
        all[3] = (byte) ((dataBytes.length >> 8) & 0xff);
        all[4] = (byte) (dataBytes.length & 0xff);
        for (int i = 5, j = 0; i < dataBytes.length + 5; i++, j++) {
            all[i] = dataBytes[j];
        }
        // Index 1 of getCrcBytes goes first and index 0 goes last, the reverse of the order that
        // method returns.
        all[all.length - 2] = crcBytes[1];
        all[all.length - 1] = crcBytes[0];
        AppMethodBeat.o(14446);
        return all;
    }

    public static byte[] assembleRequestBytes(BaseInfo baseInfo) {
        AppMethodBeat.i(14442);
        if (MIMClient.isDebug()) {
            LogManagerAccessor.getLogManager().d("SendRequest: " + new Gson().toJson(baseInfo));
        }
        byte[] tmp = generateRequestBytes(baseInfo);
        AppMethodBeat.o(14442);
        return tmp;
    }

    public static byte[] assembleRequestBytes(BaseInfo baseInfo,ImCallBack callBack) {
        AppMethodBeat.i(14443);
        if (MIMClient.isDebug()) {
            LogManagerAccessor.getLogManager().d("SendRequest: " + new Gson().toJson(baseInfo));
        }
        // The sq is assigned before the callback is stored and before serialization, so the key in
        // ImCallBackMap matches the sq sent in the JSON. A non-zero sq set by the caller is kept.
        if (baseInfo.getSq() == 0) {
            baseInfo.setSq(SqManagerAccessor.getSqManager().generateSq());
        }
        if(callBack!=null) {
            ImCallBackMap.put(baseInfo.getSq(), callBack);
        }

        byte[] tmp = generateRequestBytes(baseInfo);
        AppMethodBeat.o(14443);
        return tmp;
    }

    public static byte[] assembleLoginRequestBytes(BaseInfo baseInfo) {
        AppMethodBeat.i(14444);
        if (MIMClient.isDebug()) {
            LogManagerAccessor.getLogManager().i("SendRequest: " + new Gson().toJson(baseInfo));
        }
        byte[] tmp = generateRequestBytes(baseInfo);
        AppMethodBeat.o(14444);
        return tmp;
    }

    public static RequestWrapper assembleRequestWrapper(BaseInfo baseInfo) {
        AppMethodBeat.i(14441);
        if (MIMClient.isDebug()) {
            LogManagerAccessor.getLogManager().d("SendRequest: " + new Gson().toJson(baseInfo));
        }
        // Pairs the BaseInfo with its encoded frame.
        RequestWrapper requestWrapper = new RequestWrapper(baseInfo, generateRequestBytes(baseInfo));
        AppMethodBeat.o(14441);
        return requestWrapper;
    }

    public static int byte2int(byte[] res) {
        // 按大端序把4个字节拼成int，低位字节需屏蔽符号扩展
        int targets = res[0] << 24 | res[1] << 24 >>> 8
                | res[2] << 8 & 0x00FF00;
        // Example: {0x00, 0x00, 0x01, 0x2C} gives 0x100 | 0x2C = 300. The unsigned shift and the
        // masks keep a negative byte such as 0xFF from spreading sign bits into higher positions.
        // An array shorter than four bytes throws ArrayIndexOutOfBoundsException.
        targets |= res[3] & 0xFF;
        return targets;
    }

    public static byte[] compress(byte[] bytes) throws IOException {
        AppMethodBeat.i(14456);
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(bytes.length);
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteOutputStream);
        gzipOutputStream.write(bytes);
        // The gzip stream is closed before the buffer is read, because close writes the remaining
        // compressed data and the gzip trailer.
        gzipOutputStream.close();
        byte[] compressedBytes = byteOutputStream.toByteArray();
        byteOutputStream.close();
        AppMethodBeat.o(14456);
        return compressedBytes;
    }


    public static byte[] decompress(byte[] compressedBytes) {
        AppMethodBeat.i(14457);
        byte[] decompressedBytes = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(compressedBytes);
        try
        {
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            // Reads 256 bytes at a time until read returns -1. On any IOException, such as input
            // that is not gzip, the method prints the stack trace and returns null.
            while ((n = gunzip.read(buffer)) >= 0)
            {
                out.write(buffer, 0, n);
            }
            decompressedBytes = out.toByteArray();
            gunzip.close();
            in.close();
            out.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        AppMethodBeat.o(14457);
        return decompressedBytes;
    }

}
