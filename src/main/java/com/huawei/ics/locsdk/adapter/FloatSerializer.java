/*
 * Gson serializer that writes a Float as a JSON string with six decimal places, formatted with
 * Locale.ENGLISH so the separator is a period; serialize casts the untyped value and passes it to
 * serializeFloat.
 */
package com.huawei.ics.locsdk.adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.reflect.Type;
import java.util.Locale;

public class FloatSerializer implements JsonSerializer {
    public JsonElement serializeFloat(Float src, Type typeOfSrc, JsonSerializationContext context) {
        AppMethodBeat.i(23669);
        // For example, 1.5f becomes "1.500000", as a string primitive.
        String value = String.format(Locale.ENGLISH, "%.6f", src);//浮点型保留六位小数
        JsonPrimitive jsonPrimitive = new JsonPrimitive(value);
        AppMethodBeat.o(23669);
        return jsonPrimitive;
    }

    @Override
    public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        AppMethodBeat.i(23671);
        // The cast means the adapter may be registered only for Float values; any other type
        // throws ClassCastException here.
        JsonElement serializeFloat = serializeFloat((Float) obj, type, jsonSerializationContext);
        AppMethodBeat.o(23671);
        return serializeFloat;
    }
}
