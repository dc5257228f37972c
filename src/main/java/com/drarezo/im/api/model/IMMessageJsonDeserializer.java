/*
 * A deprecated Gson deserializer that builds an IMMessage from a JSON object. It reads each field
 * with lenient helpers that give 0 or "" when the key is missing. Every message built here is then
 * forced to be locally read and successfully sent. The deserialize method only delegates to
 * deserializeMessage.
 */
package com.drarezo.im.api.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.reflect.Type;

@Deprecated
public class IMMessageJsonDeserializer implements JsonDeserializer {

    /**
     * Returns 0 for a missing key or a non-primitive value (object, array or JSON null). A
     * primitive that is not numeric, such as "abc", makes getAsInt throw NumberFormatException.
     */
    private int optInt(JsonObject object, String tag) {
        AppMethodBeat.i(20742);
        int valInt;
        JsonElement jsonElement = object.get(tag);
        valInt = 0;
        if (jsonElement != null && jsonElement.isJsonPrimitive()) {
            valInt = jsonElement.getAsJsonPrimitive().getAsInt();
        }
        AppMethodBeat.o(20742);
        return valInt;
    }

    /**
     * Follows the same rule as optInt but with long range, so a value such as 3000000000 fits here
     * where it would not fit in an int.
     */
    private long optLong(JsonObject object, String tag) {
        AppMethodBeat.i(20743);
        long valLong;
        JsonElement jsonElement = object.get(tag);
        valLong = 0;
        if (jsonElement != null && jsonElement.isJsonPrimitive()) {
            valLong = jsonElement.getAsJsonPrimitive().getAsLong();
        }
        AppMethodBeat.o(20743);
        return valLong;
    }

    /**
     * A missing key gives "", and a primitive gives its text, so the number 5 becomes "5".
     * Objects, arrays and JSON null come back as their JSON text, so a null value becomes the
     * string "null".
     */
    private String optString(JsonObject object, String tag) {
        AppMethodBeat.i(20741);
        String valString;
        JsonElement jsonElement = object.get(tag);
        if (jsonElement == null) {
            AppMethodBeat.o(20741);
            return "";
        }
        if (jsonElement.isJsonPrimitive()) {
            valString = jsonElement.getAsJsonPrimitive().getAsString();
        } else {
            valString = jsonElement.toString();
        }
        AppMethodBeat.o(20741);
        return valString;
    }

    /**
     * This is the Gson entry point. typeOfT and context are passed on, but deserializeMessage does
     * not use them.
     */
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AppMethodBeat.i(20744);
        IMMessage deserializeMessage = deserializeMessage(json, typeOfT, context);
        AppMethodBeat.o(20744);
        return deserializeMessage;
    }

    public IMMessage deserializeMessage(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AppMethodBeat.i(20740);
        // getAsJsonObject throws IllegalStateException when the element is not an object, such as
        // an array or a primitive.
        JsonObject transValue = json.getAsJsonObject();
        IMMessage imMessage = new IMMessage();
        imMessage.setMid(optString(transValue, "mid"));
        imMessage.setBody(optString(transValue, "body"));
        // Every message built here is marked locally read, whatever the JSON holds.
        imMessage.setIsLocalRead(1);
        imMessage.setFId(optString(transValue, "fId"));
        imMessage.setFName(optString(transValue, "fName"));
        imMessage.setMid(optString(transValue, "mid"));
        imMessage.setSId(optString(transValue, "sId"));
        imMessage.setScene(optString(transValue, "scene"));
        imMessage.setSetting(optString(transValue, "setting"));
        imMessage.setSubType(optInt(transValue, "subType"));
        imMessage.setTimestamp(optLong(transValue, "timestamp"));
        imMessage.setToId(optString(transValue, "toId"));
        imMessage.setType(optInt(transValue, "type"));
        imMessage.setPush(optString(transValue, "push"));
        imMessage.setReadAppkeys(optString(transValue, "readAppkeys"));
        imMessage.setReadIds(optString(transValue, "readIds"));
        imMessage.setAtAppkeys(optString(transValue, "atAppkeys"));
        imMessage.setAtIds(optString(transValue, "atIds"));
        // The delivery state is fixed to successfully sent, and no JSON field is read for it.
        imMessage.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_SUCCESS.getState());
        AppMethodBeat.o(20740);
        return imMessage;
    }
}
