/*
 * Gson adapter that reads any JSON shape into a String field. Primitives give their text, so 42
 * becomes "42" and true becomes "true". Objects and arrays give their JSON text, so {"a":1}
 * becomes "{\"a\":1}". Null in either form stays null. The untyped serialize overload casts and
 * delegates to the typed one, which writes a string primitive or JsonNull.
 */
package com.drarezo.im.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.reflect.Type;

public class AllToStringJsonDeserializer implements JsonDeserializer<String>, JsonSerializer {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        AppMethodBeat.i(18239);
        String value = deserializeString(json, typeOfT, context);
        AppMethodBeat.o(18239);
        return value;
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        AppMethodBeat.i(18240);
        // src must be a String or null; other types fail this cast.
        JsonElement jsonElement = serialize((String) src, typeOfSrc, context);
        AppMethodBeat.o(18240);
        return jsonElement;
    }

    public String deserializeString(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        AppMethodBeat.i(18235);
        String str = null;
        if (json != null && !json.isJsonNull()) {
            // Arrays and objects are kept as compact JSON text rather than rejected.
            if (!json.isJsonPrimitive()) {
                str = json.toString();
            } else {
                str = json.getAsJsonPrimitive().getAsString();
            }
        }
        AppMethodBeat.o(18235);
        return str;
    }

    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        AppMethodBeat.i(18237);
        JsonElement jsonElement;
        // Null becomes JsonNull, mirroring how deserializeString reads JsonNull back as null.
        if (src == null) {
            jsonElement = JsonNull.INSTANCE;
            AppMethodBeat.o(18237);
            return jsonElement;
        } else {
            jsonElement = new JsonPrimitive(src);
            AppMethodBeat.o(18237);
            return jsonElement;
        }
    }
}
