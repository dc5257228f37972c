/*
 * Gson adapter for Integer fields. It reads a Java null, JSON null or any value that cannot be
 * read as a number as 0 instead of failing, and writes an Integer back as a JSON number or JSON
 * null. The untyped serialize overload casts and delegates to the typed one.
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

public class AllToIntJsonDeserializer implements JsonDeserializer<Integer>, JsonSerializer {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AppMethodBeat.i(15011);
        Integer ret = deserializeInt(json, typeOfT, context);
        AppMethodBeat.o(15011);
        return ret;
    }

    public Integer deserializeInt(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AppMethodBeat.i(15007);
        // 0 is the default for every non-numeric path; the catch also returns 0, for example for
        // the string "abc". A fractional value is truncated by intValue, so 3.9 becomes 3.
        Integer value = 0;
        if (null != json && !json.isJsonNull()) {
            try {
                value = json.getAsNumber().intValue();
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(15007);
                return value;
            }
        }
        AppMethodBeat.o(15007);
        return value;
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        AppMethodBeat.i(15012);
        // src must be an Integer or null; any other type fails this cast.
        JsonElement jsonElement = serialize((Integer) src, typeOfSrc, context);
        AppMethodBeat.o(15012);
        return jsonElement;
    }

    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        AppMethodBeat.i(15009);
        JsonElement jsonElement;
        // Null maps to JsonNull rather than to a number, so it is not turned into 0 on output.
        if (src == null) {
            jsonElement = JsonNull.INSTANCE;
            AppMethodBeat.o(15009);
            return jsonElement;
        } else {
            jsonElement = new JsonPrimitive(src);
            AppMethodBeat.o(15009);
            return jsonElement;
        }
    }
}
