/*
 * Null-tolerant readers for Gson JsonObject fields. A null object, a null key or an absent key
 * returns a default (0, 0L, 0F, 0.0, false or null) instead of throwing. Only presence is checked,
 * so a present value that is JSON null or not convertible is passed to Gson's getAs methods, which
 * throw.
 */
package com.drarezo.im.utils;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.branoro.agent.trace.core.AppMethodBeat;

public class GsonHelper {

  public static int getInt(JsonObject obj, String item) {
    AppMethodBeat.i(19061);
    if (obj == null || item == null || !obj.has(item)) {
      AppMethodBeat.o(19061);
      return 0;
    }
    // Gson converts string primitives here too, so "5" gives 5.
    int value = obj.get(item).getAsInt();
    AppMethodBeat.o(19061);
    return value;
  }

  @Nullable
  public static JsonObject getJsonObject(JsonObject obj, String item) {
    AppMethodBeat.i(19059);
    if (obj == null || item == null || !obj.has(item)) {
      AppMethodBeat.o(19059);
      return null;
    }
    // The field must be an object if present; getAsJsonObject casts.
    JsonObject jsonObject = obj.getAsJsonObject(item);
    AppMethodBeat.o(19059);
    return jsonObject;
  }

  @Nullable
  public static JsonArray getJsonArray(JsonObject obj, String item) {
    AppMethodBeat.i(19060);
    if (obj == null || item == null || !obj.has(item)) {
      AppMethodBeat.o(19060);
      return null;
    }
    // The field must be an array if present; getAsJsonArray casts.
    JsonArray jsonArray = obj.getAsJsonArray(item);
    AppMethodBeat.o(19060);
    return jsonArray;
  }

  public static long getLong(JsonObject obj, String item) {
    AppMethodBeat.i(19062);
    if (obj == null || item == null || !obj.has(item)) {
      AppMethodBeat.o(19062);
      return 0L;
    }
    long value = obj.get(item).getAsLong();
    AppMethodBeat.o(19062);
    return value;
  }

  /**
   * Primitives give their text and objects their JSON text; arrays, JsonNull and null give null.
   */
  public static String getString(JsonElement element) {
    AppMethodBeat.i(19057);
    if (element != null) {
      if (element.isJsonPrimitive()) {
        String str = element.getAsString();
        AppMethodBeat.o(19057);
        return str;
      }
      if (element.isJsonObject()) {
        String str = element.toString();
        AppMethodBeat.o(19057);
        return str;
      }
    }
    AppMethodBeat.o(19057);
    return null;
  }

  public static String getString(JsonObject obj, String item) {
    AppMethodBeat.i(19058);
    String str = null;
    if (obj != null && item != null) {
      boolean isObj = obj.has(item);
      if (isObj) {
        JsonElement execJE = obj.get(item);
        // Unlike the element overload, arrays and JSON null come back as JSON text here, e.g.
        // [1,2] gives "[1,2]" and null gives "null".
        if (execJE.isJsonPrimitive()) {
          str = obj.get(item).getAsString();
        } else {
          str = execJE.toString();
        }
      }
    }

    AppMethodBeat.o(19058);
    return str;
  }

  public static float getFloat(JsonObject obj, String item) {
    AppMethodBeat.i(19065);
    if (obj == null || item == null || !obj.has(item)) {
      AppMethodBeat.o(19065);
      return 0F;
    }
    float value = obj.get(item).getAsFloat();
    AppMethodBeat.o(19065);
    return value;
  }

  public static double getDouble(JsonObject obj, String item) {
    AppMethodBeat.i(19066);
    if (obj == null || item == null || !obj.has(item)) {
      AppMethodBeat.o(19066);
      return 0.0D;
    }
    double value = obj.get(item).getAsDouble();
    AppMethodBeat.o(19066);
    return value;
  }

  public static boolean getBoolean(JsonObject obj, String key) {
    AppMethodBeat.i(19064);
    if (obj == null || key == null || !obj.has(key)) {
      AppMethodBeat.o(19064);
      return false;
    }
    // A string primitive goes through Boolean.parseBoolean, so "TRUE" is true and "yes" is false.
    boolean value = obj.get(key).getAsBoolean();
    AppMethodBeat.o(19064);
    return value;
  }
}
