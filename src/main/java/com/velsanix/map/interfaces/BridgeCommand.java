/*
 * Carries one bridge call as a method name, a string-keyed parameter map and a base url, all
 * public mutable fields. Factories build it from a name, a callback name, a map or a JSON string,
 * and putParam fills parameters. Typed getters read parameters back and return the caller's
 * default when a value is absent or of the wrong type. toUrl and toString flatten the command into
 * a query string: the method first, then every parameter.
 */
package com.velsanix.map.interfaces;

import com.velsanix.foundation.utils.JsonUtils2;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public class BridgeCommand {

    public static BridgeCommand ofMethod(String event) {
        AppMethodBeat.i(11364);
        BridgeCommand ret = new BridgeCommand();
        ret.method = event;
        AppMethodBeat.o(11364);
        return ret;
    }

    public static BridgeCommand ofCallback(String s) {
        AppMethodBeat.i(11367);
        // A null s leaves callbackName out, because putParam skips null values.
        BridgeCommand cmd = ofMethod("invokeCallback");
        cmd.putParam("callbackName", s);
        AppMethodBeat.o(11367);
        return cmd;
    }

    public static BridgeCommand ofMethodWithParams(String method, Map<String, Object> params) {
        AppMethodBeat.i(11370);
        BridgeCommand ret = new BridgeCommand();
        ret.method = method;
        // Entries are copied into the command's own map, so later changes to the caller's map
        // don't reach it. Null values are stored as given, bypassing putParam's null filter, and
        // params itself must not be null.
        for (String key : params.keySet()) {
            ret.params.put(key, params.get(key));
        }
        AppMethodBeat.o(11370);
        return ret;
    }

    public static BridgeCommand empty(String s) {
        AppMethodBeat.i(11372);
        BridgeCommand ret = new BridgeCommand();
        AppMethodBeat.o(11372);
        return ret;
    }

    public static BridgeCommand fromJson(String url) {
        AppMethodBeat.i(11375);
        // An empty string becomes "{}" so the parser receives an empty object. Method and url stay
        // "", and params is replaced by the parsed map.
        if ("".equals(url)) {
            url = "{}";
        }
        BridgeCommand ret = new BridgeCommand();
        ret.params = JsonUtils2.jsonToMap(url);
        AppMethodBeat.o(11375);
        return ret;
    }

    @Override
    public Object clone() {
        AppMethodBeat.i(11415);
        // Delegates to copy rather than Object.clone, so the result has a new params map that
        // shares the same value objects.
        Object ret = this.copy();
        AppMethodBeat.o(11415);
        return ret;
    }

    public BridgeCommand() {
        AppMethodBeat.i(11357);
        AppMethodBeat.o(11357);
    }

    public BridgeCommand(String method) {
        AppMethodBeat.i(11360);
        this.method = method;
        AppMethodBeat.o(11360);
    }

    public BridgeCommand(String method, String url) {
        AppMethodBeat.i(11362);
        this.method = method;
        this.url = url;
        AppMethodBeat.o(11362);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public  BridgeCommand putParam(String key, Object object) {
        AppMethodBeat.i(11380);
        // Null values are ignored, so an existing entry for key stays in place; returning this
        // allows calls to be chained.
        if (object != null) {
            params.put(key, object);
        }
        AppMethodBeat.o(11380);
        return this;
    }

    public Object getParam(String key) {
        AppMethodBeat.i(11383);
        Object value = params.get(key);
        AppMethodBeat.o(11383);
        return value;
    }

    public double getDouble(String key, double d) {
        AppMethodBeat.i(11387);
        try {
            Object value = params.get(key);
            if (value != null) {
                // The cast succeeds only for a stored Double. A stored Integer 3, for example,
                // throws ClassCastException, which is caught, and d is returned.
                d = (Double) value;
            }
        } catch (Exception ex) {
            // 类型不符时返回默认值
        }
        AppMethodBeat.o(11387);
        return d;
    }

    public float getFloat(String key, float d) {
        AppMethodBeat.i(11390);
        try {
            Object value = params.get(key);
            if (value != null) {
                d = (Float) value;
            }
        } catch (Exception ex) {
            // 类型不符时返回默认值
        }
        AppMethodBeat.o(11390);
        return d;
    }

    public int getInt(String s, int d) {
        AppMethodBeat.i(11393);
        try {
            Object value = params.get(s);
            if (value != null) {
                // Strings are parsed: "12" gives 12, while "abc" throws and falls to the catch.
                // Integers are unboxed. Any other type, such as a Long, leaves d unchanged without
                // an exception.
                if (value instanceof String) {
                    d = Integer.parseInt((String) value);
                } else if (value instanceof Integer) {
                    d = (int) value;
                }
            }
        } catch (Exception ex) {
            // 解析失败时返回默认值
        }
        AppMethodBeat.o(11393);
        return d;
    }

    public String getString(String key, String d) {
        AppMethodBeat.i(11397);
        try {
            Object value = params.get(key);
            if (value != null) {
                // Concatenation turns any value into its string form, so a Boolean true reads as
                // "true".
                d = "" + value;
            }
        } catch (Exception ex) {
            // 出错时返回默认值
        }
        AppMethodBeat.o(11397);
        return d;
    }

    public void resetResult(String result) {

    }

    public BridgeCommand copy() {
        AppMethodBeat.i(11404);
        BridgeCommand cmd = new BridgeCommand();
        for (String key : params.keySet()) {
            Object p = params.get(key);
            cmd.params.put(key, p);
        }
        cmd.method = this.method;
        cmd.url = this.url;
        AppMethodBeat.o(11404);
        return cmd;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(11407);
        String ret = toUrl(url);
        AppMethodBeat.o(11407);
        return ret;
    }

    public String toUrl(String url) {
        AppMethodBeat.i(11411);
        // The base gets a separator before "method=": "a" becomes "a?method=m" and "a?x=1" becomes
        // "a?x=1&method=m". A base ending in ? or & is used as is, and a null or empty base yields
        // just "method=m".
        if (url == null || url.length() == 0) {
            url = "";
        } else if (!url.contains("?")) {
            url += "?";
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            url += "&";
        }
        url += "method=" + method;
        if (params.size() > 0) {
            // Parameters follow HashMap iteration order, not insertion order, and each is appended
            // as &key=value using its toString.
            for (String key : params.keySet()) {
                String strParam = params.get(key).toString();
                url += "&" + key + "=" + strParam;
            }
        }
        AppMethodBeat.o(11411);
        return url;
    }

    public String method = "";

    public Map<String, Object> params = new HashMap<String, Object>();

    public String url = "";
}
