package com.branoro.common.sdk.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.reflect.Type;

/**
 * 这个类用于Gson解析时，如果字段类型是String，实际上传值是{}，以此防止解析时崩溃
 */
@JsonAdapter(ObjString.ObjStringJsonDeserializer.class)
public class ObjString {
    String content;

    public ObjString() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Returns content directly, so this may be null.
        return content;
    }

    public ObjString(String content) {
        this.content = content;
    }

    /**
     * Keeps the raw JSON text of any non-string element, so an object value such as {} becomes the text {}.
     */
    static class ObjStringJsonDeserializer implements JsonDeserializer<ObjString> {
        @Override
        public ObjString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            AppMethodBeat.i(105887);
            ObjString objString =  deserializeObjString(json, typeOfT, context);
            AppMethodBeat.o(105887);
            return objString;
        }
        public ObjString deserializeObjString(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            AppMethodBeat.i(105886);
            // A JSON string is stored as its value; other elements are stored as their JSON text.
            ObjString objString = new ObjString(json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
                    ? json.getAsString() : json.toString());
            AppMethodBeat.o(105886);
            return objString;
        }
    }
}
