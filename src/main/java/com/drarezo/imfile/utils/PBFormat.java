/*
 * Renders a protobuf message as text for logging between fixed start and end banner lines, leaving
 * out every field of type bytes.
 */
package com.drarezo.imfile.utils;

import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.TextFormat;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("Duplicates")
public class PBFormat {
    // 跳过BYTES类型的字段，其余字段按文本格式输出
    public static String format(MessageOrBuilder map) {
        AppMethodBeat.i(29028);
        StringBuffer stringBuffer = new StringBuffer();
        // getAllFields holds only fields that are set, plus non-empty repeated ones, so unset
        // fields never appear in the output.
        Map<Descriptors.FieldDescriptor, Object> fields = map.getAllFields();
        Set<Map.Entry<Descriptors.FieldDescriptor, Object>> set = fields.entrySet();

        for (Map.Entry<Descriptors.FieldDescriptor, Object> entries : set) {
            try {
                if (entries.getKey().getType() != Descriptors.FieldDescriptor.Type.BYTES)
                    TextFormat.printField(entries.getKey(), entries.getValue(), stringBuffer);
            } catch (IOException e) {
                // A field that fails to print is logged and skipped, and the remaining fields
                // still print.
                e.printStackTrace();
            }
        }
        String string = "\n======PB报文=====\n"
                + stringBuffer.toString() +
                "=======PB报文END=======";
        AppMethodBeat.o(29028);
        return string;
    }
}
