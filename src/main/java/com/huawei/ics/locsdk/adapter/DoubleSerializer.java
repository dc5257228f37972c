/*
 * Gson serializer that writes a Double as a JSON string rounded to two decimal places; serialize
 * casts the untyped value and passes it to serializeDouble.
 */
package com.huawei.ics.locsdk.adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.reflect.Type;
import java.util.Locale;

public class DoubleSerializer implements JsonSerializer {
    public JsonElement serializeDouble(Double src, Type typeOfSrc, JsonSerializationContext context) {
        AppMethodBeat.i(23581);
        // Locale.ENGLISH keeps the decimal separator a period on any device locale, so 3.14159
        // becomes "3.14", emitted as a JSON string rather than a number.
        String value = String.format(Locale.ENGLISH,"%.2f", src);
        JsonPrimitive jsonPrimitive = new JsonPrimitive(value);
        AppMethodBeat.o(23581);
        return jsonPrimitive;
    }

    @Override
    public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        AppMethodBeat.i(23582);
        // The cast means the adapter may be registered only for Double values; any other type
        // throws ClassCastException here.
        JsonElement serializeDouble = serializeDouble((Double) obj, type, jsonSerializationContext);
        AppMethodBeat.o(23582);
        return serializeDouble;
    }
}
