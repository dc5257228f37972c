/*
 * Builds complete file-protocol packets around FileDataByteUtil frames. Each packet is a
 * transmission-type byte, a four-byte big-endian frame length, the frame, and two check bytes. The
 * V5 overload fills the check bytes from a CRC16Modbus over the frame, while the FileCmdType
 * overload leaves them zero. byte2int reads four bytes back into an int.
 */
package com.drarezo.imfile.utils;

import com.google.protobuf.MessageLite;
import com.drarezo.imfile.type.FileCmdType;
import com.drarezo.imfile.type.FileCmdV5Type;
import com.drarezo.imfile.type.TransmissionType;
import com.branoro.agent.trace.core.AppMethodBeat;

public class MsgUtil {

	/**
	 * V5组装文件down/up协议的请求(数据格式头部5个字节，数据(包含3个头部))
	 * 
	 * @param idx
	 * @param command
	 * @param body
	 * @return
	 */
	public static byte[] assembleFileRequestBytes(int idx, FileCmdV5Type command, MessageLite body) {
		AppMethodBeat.i(24497);
		// 封装body
		byte[] protodata = FileDataByteUtil.toFileData(idx, command, body);
		CRC16Modbus crc16Modbus = new CRC16Modbus();
		crc16Modbus.reset();
		// The CRC covers only the frame (sequence, command and message), not the type and length
		// bytes.
		crc16Modbus.update(protodata, 0, protodata.length);
		// 生成的crc校验码
		byte[] crcBytes = crc16Modbus.getCrcBytes();
		// 创建总协议长度的，数组的长度是数据长度+头部5个字节+最后的两字节校验码
		byte[] sendArray = new byte[protodata.length + 7];
		// 第一个字节是类型 这里是protobuf
		sendArray[0] = TransmissionType.PB.getByte();
		// 第二个是int的长度 4个字节
		sendArray[1] = (byte) ((protodata.length >> 24) & 0xff);
		sendArray[2] = (byte) ((protodata.length >> 16) & 0xff);
		sendArray[3] = (byte) ((protodata.length >> 8) & 0xff);
		sendArray[4] = (byte) (protodata.length & 0xff);

		// 添加数据

		for (int i = 5, j = 0; i < protodata.length + 5; i++, j++) {
			sendArray[i] = protodata[j];
		}
		// 添加crc校验码
		sendArray[sendArray.length - 2] = crcBytes[1];
		sendArray[sendArray.length - 1] = crcBytes[0];
		AppMethodBeat.o(24497);
		return sendArray;
	}

	/***
	 * 将高字节在前，低字节在后的byte数组转为int
	 * 
	 * @return
	 */
	public static int byte2int(byte[] res) {
		// 一个 byte 数据左移 24 位变成 0x??000000，再右移 8 位变成
		// 0x00??0000

		int targets = (res[0] << 24) | (res[1] << 24) >>> 8 | (res[2] << 8) & 0x00ff00 | (res[3]) & 0x0000ff;
		return targets;
	}

	/**
	 * 组装文件down/up协议的请求(数据格式头部5个字节，数据(包含3个头部))
	 * 
	 * @param idx
	 * @param command
	 * @param body
	 * @return
	 */
	public static byte[] assembleFileRequestBytes(int idx, FileCmdType command, MessageLite body) {
		AppMethodBeat.i(24498);
		// 封装body
		byte[] protodata = FileDataByteUtil.toFileData(idx, command, body);
		byte[] crcBytes = new byte[2];
		// 创建总协议长度的，数组的长度是数据长度+头部5个字节+最后的两字节校验码
		byte[] sendArray = new byte[protodata.length + 7];
		// 第一个字节是类型 这里是protobuf
		sendArray[0] = TransmissionType.PB.getByte();
		// 第二个是int的长度 4个字节
		sendArray[1] = (byte) ((protodata.length >> 24) & 0xff);
		sendArray[2] = (byte) ((protodata.length >> 16) & 0xff);
		sendArray[3] = (byte) ((protodata.length >> 8) & 0xff);
		sendArray[4] = (byte) (protodata.length & 0xff);

		// 添加数据

		for (int i = 5, j = 0; i < protodata.length + 5; i++, j++) {
			sendArray[i] = protodata[j];
		}
		// 校验码位置填0
		sendArray[sendArray.length - 2] = crcBytes[1];
		sendArray[sendArray.length - 1] = crcBytes[0];
		AppMethodBeat.o(24498);
		return sendArray;
	}
}
