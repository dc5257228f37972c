/*
 * Gson adapter for String fields that accepts any JSON value: read peeks at the next token,
 * consumes a null as null, returns a string's raw text, and otherwise parses the whole element and
 * returns its compact JSON text.
 */
package com.drarezo.util;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 把任意 JSON 值读成字符串: 字符串原样, 对象, 数组, 数字, 布尔取其 JSON 文本
 */
public class AllToStringTypeAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.STRING) {
            return in.nextString();
        }
        // Parsing reads the full element, so the reader ends up after it; for example, 12 gives
        // "12" and {"a":1} gives "{"a":1}".
        JsonElement element = Streams.parse(in);
        return element.toString();
    }
}
