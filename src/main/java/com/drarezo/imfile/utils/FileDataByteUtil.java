/*
 * Frames a protobuf message for the file protocol. The layout is a two-byte big-endian sequence
 * number, one command byte, then the serialized message. There is one overload per command enum
 * type, and the two differ only in where the command byte comes from.
 */
package com.drarezo.imfile.utils;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.drarezo.imfile.type.FileCmdType;
import com.drarezo.imfile.type.FileCmdV5Type;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;

public class FileDataByteUtil {

	/**
	 * 生成传输的数据格式(3字节头部+2个sq+1Command)【V5】
	 * 
	 * @param sq
	 * @param command
	 * @param proto
	 * @return
	 */
	public static byte[] toFileData(int sq, FileCmdV5Type command, MessageLite proto) {
		AppMethodBeat.i(861);
		try {
			int size = proto.getSerializedSize();
			// The buffer is sized exactly as header plus message, e.g. a 10-byte message gives a
			// 13-byte array.
			byte[] data = new byte[size + 3];
			// Only the low 16 bits of sq are kept, so 65537 is written as 0x00 0x01.
			data[0] = (byte) ((sq >> 8) & 0xff);
			data[1] = (byte) (sq & 0xff);
			// 将命令加入到数据中
			data[2] = command.value();
			CodedOutputStream output = CodedOutputStream.newInstance(data, 3, size);
			proto.writeTo(output);
			// Throws if fewer bytes were written than getSerializedSize promised, which would
			// otherwise leave trailing zeros in the frame.
			output.checkNoSpaceLeft();
			AppMethodBeat.o(861);
			return data;
		} catch (IOException e) {
			// Writing into an array involves no real I/O, so the checked exception is wrapped as
			// unchecked.
			RuntimeException ioException = new RuntimeException(
					"Serializing to a byte array threw an IOException " + "(should never happen).", e);
			AppMethodBeat.o(861);
			throw ioException;
		}
	}

	/**
	 * 生成传输的数据格式(3字节头部+2个sq+1Command)【FileCmdType】
	 * 
	 * @param sq
	 * @param command
	 * @param proto
	 * @return
	 */
	public static byte[] toFileData(int sq, FileCmdType command, MessageLite proto) {
		AppMethodBeat.i(864);
		try {
			int size = proto.getSerializedSize();
			byte[] data = new byte[size + 3];
			data[0] = (byte) ((sq >> 8) & 0xff);
			data[1] = (byte) (sq & 0xff);
			// 将命令加入到数据中
			data[2] = command.value();
			// The stream is bounded to offset 3 and length size, so the message cannot overwrite
			// the header.
			CodedOutputStream output = CodedOutputStream.newInstance(data, 3, size);
			proto.writeTo(output);
			output.checkNoSpaceLeft();
			AppMethodBeat.o(864);
			return data;
		} catch (IOException e) {
			RuntimeException ioException = new RuntimeException(
					"Serializing to a byte array threw an IOException " + "(should never happen).", e);
			AppMethodBeat.o(864);
			throw ioException;
		}
	}

}
