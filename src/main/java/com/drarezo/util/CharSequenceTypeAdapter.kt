/*
 * Reads and writes any CharSequence through Gson as a plain JSON string, and maps JSON null to
 * Kotlin null in both directions. read delegates to readValue, and write converts the value with
 * toString before writing it.
 */
package com.drarezo.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.branoro.agent.trace.core.AppMethodBeat

class CharSequenceTypeAdapter : TypeAdapter<CharSequence>() {
    override fun read(`in`: JsonReader?): CharSequence? {
        AppMethodBeat.i(106078)
        var charSequence = readValue(`in`)
        AppMethodBeat.o(106078)
        return charSequence
    }

    fun readValue(`in`: JsonReader?) : CharSequence? {
        AppMethodBeat.i(106073)
        if (`in` != null) {
            if (`in`.peek() == JsonToken.NULL) {
                `in`.nextNull();
                AppMethodBeat.o(106073)
                return null;
            }
        }

        // When the next token is not NULL, nextString reads a string or number token as text. A
        // null reader falls through the safe call and yields null.
        var value = `in`?.nextString()
        AppMethodBeat.o(106073)
        return value
    }

    override fun write(out: JsonWriter?, value: CharSequence?) {
        AppMethodBeat.i(106070)
        val valueNull: JsonWriter?

        valueNull =
            if (value == null) null else out?.value(value.toString())
        // JsonWriter.value returns the writer, so valueNull is null only when value or out is
        // null. In that case nullValue writes a JSON null, and a null out makes both calls do
        // nothing.
        if (valueNull == null) out?.nullValue();
        AppMethodBeat.o(106070)
    }
}
