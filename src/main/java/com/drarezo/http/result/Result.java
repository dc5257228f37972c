/*
 * Models the server's JSON envelope of a status code, a message and a typed payload, and turns
 * failure codes into exceptions. Gson fills the fields; the payload goes through a lenient adapter
 * so a type mismatch yields null data instead of failing the whole parse. Factory methods build
 * placeholder results for ignored requests and transport errors, and check() converts a code into
 * an AccessTokenExpiredException or McHttpException.
 */
package com.drarezo.http.result;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.McHttpException;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.reflect.Type;

public class Result<T> {
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_OK = 200;
    public static final int STATE_IGNORE = -1;
    public static final int STATE_TOKEN_30004_EXPIRE = 30004;
    public static final int STATE_TOKEN_MAS_EXPIRE = 40002;
    public static final int STATE_TOKEN_15010_EXPIRE = 15010;
    public static final int STATE_TOKEN_EXPIRE = 60004;
    public static final int STATE_SECRET_KEY_EXPIRE = 70008;
    /**
     * Stays Integer.MIN_VALUE when the JSON has no code, which fails both check() and isSuccess().
     */
    private int code = Integer.MIN_VALUE;
    private String msg;
    @JsonAdapter(TypeSafeJsonDeserializer.class)
    private T data;

    public static <T> Result<T> empty() {
        AppMethodBeat.i(20318);
        Result<T> empty = new Result<>();
        // STATE_IGNORE is what McObserver turns into an IgnoreException rather than a server
        // error.
        empty.setCode(STATE_IGNORE);
        AppMethodBeat.o(20318);
        return empty;
    }

    public static <T> Result<T> httpError(String msg) {
        AppMethodBeat.i(20317);
        // The code is left at Integer.MIN_VALUE, so this result always counts as failed; only the
        // message is set.
        Result<T> result = new Result<>();
        result.setMsg(msg);
        AppMethodBeat.o(20317);
        return result;
    }

    public boolean check(boolean throwException) throws McHttpException{
        AppMethodBeat.i(20319);
        // Only STATE_SUCCESS passes here; 200 fails check even though isSuccess accepts it.
        if (code != STATE_SUCCESS) {
            switch (code) {
                // These six codes are treated as login-token expiry; with throwException false
                // they return false like any other failure.
                case 46001:
                case STATE_TOKEN_EXPIRE://60004:登录Token过期
                case STATE_TOKEN_MAS_EXPIRE://40002
                case 58103:
                case 61004:
                case STATE_TOKEN_30004_EXPIRE:
                    if (throwException) {
                        AppMethodBeat.o(20319);
                        throw new AccessTokenExpiredException(code, msg);
                    }
                    AppMethodBeat.o(20319);
                    return false;
            }
            if (throwException) {
                AppMethodBeat.o(20319);
                // Other failures carry the payload in the exception alongside the code and
                // message.
                throw new McHttpException(code, msg, data);
            }
            AppMethodBeat.o(20319);
            return false;
        }
        AppMethodBeat.o(20319);
        return true;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == STATE_SUCCESS || code == STATE_OK;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(20316);
        // Serialises the whole envelope as JSON, with data going through the adapter's serialize
        // path.
        String json = new Gson().toJson(this);
        AppMethodBeat.o(20316);
        return json;
    }


    /**
     * 处理当服务器数据与实体类类型不匹配引起的异常
     */
    private static class TypeSafeJsonDeserializer implements JsonDeserializer<Object>,
            JsonSerializer<Object> {

        @Override
        public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws
                JsonParseException {
            AppMethodBeat.i(20817);
            try {
                // Delegates to Gson's normal handling for the declared type; any failure, such as
                // a string where an object is expected, is logged and data becomes null while code
                // and msg still parse.
                final Object result = context.deserialize(json, type);
                AppMethodBeat.o(20817);
                return result;
            } catch (Throwable e) {
                Log.e("Http Result", "result.data deserialize error", e);
                AppMethodBeat.o(20817);
                return null;
            }
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            AppMethodBeat.i(20819);
            JsonElement serialize = context.serialize(src, typeOfSrc);
            AppMethodBeat.o(20819);
            return serialize;
        }
    }
}
