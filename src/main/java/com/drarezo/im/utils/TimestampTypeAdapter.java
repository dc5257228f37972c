/*
 * Gson adapter for Long timestamps. On write, a 13-digit value is split into whole seconds,
 * written as the current value, plus a following "timestamp_u" member holding the microsecond
 * remainder; other values are written unchanged. On read, a number is truncated to a long, and any
 * other token is skipped and read as 0.
 */
package com.drarezo.im.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;

public class TimestampTypeAdapter extends TypeAdapter<Long> {

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        AppMethodBeat.i(19264);
        // The value must not be null, since unboxing here would throw.
        long timestamp = value;
        // Counts decimal characters, including any minus sign. Example: 1234567890123 writes
        // 1234567890 and then timestamp_u 123000.
        if (String.valueOf(value).length() == 13) {
            out.value((value / 1000));
            // Adds a sibling member after the current one, so this only works while writing inside
            // a JSON object.
            out.name("timestamp_u").value(value % 1000 * 1000);
        } else {
            out.value(timestamp);
        }
        AppMethodBeat.o(19264);
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        AppMethodBeat.i(19266);
        Long timestamp = readTimestamp(in);
        AppMethodBeat.o(19266);
        return timestamp;
    }

    public Long readTimestamp(JsonReader in) throws IOException {
        AppMethodBeat.i(19265);
        if (in.peek() == JsonToken.NUMBER) {
            // A double holds 13-digit integers exactly, so millisecond values survive; any
            // fraction is cut off.
            long timestamp = (long) in.nextDouble();
            AppMethodBeat.o(19265);
            return timestamp;
        }
        // Strings, nulls, objects and arrays are consumed whole so the reader stays aligned, and
        // read as 0L.
        in.skipValue();
        AppMethodBeat.o(19265);
        return 0L;
    }
}
