/*
 * Parses JSON text with org.json into maps, lists of maps, nested lists and string arrays, and
 * reads int, double and string fields with fallbacks. The methods are static and share no state.
 * Parse errors are caught and printed, and the caller gets a partial or empty collection, or null
 * where that is the starting value. jsonArrayToObjectList hands each array element to jsonToMap by
 * re-serialising it. Most methods wrap their bodies in AppMethodBeat.i/o calls that share one id
 * per method.
 */
package com.velsanix.location.util;

import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON数据解析与转换工具类，支持JSONArray、JSONObject与List&lt;Map&lt;String,Object&gt;&gt;之间的相互转换
 */
public class JsonUtils2 {

    /**
     * An absent key gives the empty string from optString. Null is returned only when jsonString
     * does not parse as an object.
     */
    public static String getJsonString(String jsonString, String key) {
        AppMethodBeat.i(25665);
        String retString = null;
        try {
            JSONObject jo = new JSONObject(jsonString);
            retString = jo.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(25665);
        return retString;
    }

    /**
     * Builds one map per array element whose MsgImg value is non-empty, copying only the requested
     * fields the element has. For example, FieldName {"MsgImg","Title"} and element
     * {"MsgImg":"a.png","Id":3} give {MsgImg:"a.png"}.
     */
    public static List<Map<String, Object>> parseHotPushInfo(String jString, String[] FieldName) {
        AppMethodBeat.i(25669);
        List<Map<String, Object>> list = new ArrayList();
        try {
            JSONArray ja = new JSONArray(jString);
            JSONObject jo;

            for (int o = 0; o < ja.length(); o++) {
                jo = ja.getJSONObject(o);
                // get throws when MsgImg is absent, which ends the loop and returns only the rows
                // added so far. A JSON null turns into the text "null", so that element is kept.
                String msgImg = jo.get("MsgImg").toString();
                // entries without an image are skipped
                if (!msgImg.equals("")) {
                    Map<String, Object> mapValue = new HashMap();
                    for (int p = 0; p < FieldName.length; p++) {
                        if (ja.getJSONObject(o).has(FieldName[p])) {
                            mapValue.put(FieldName[p], ja.getJSONObject(o).get(FieldName[p]));
                        }
                    }
                    list.add(mapValue);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("getHotPushInfo", "==getHotPushInfo_erro");
        }
        AppMethodBeat.o(25669);
        return list;
    }

    /**
     * Expects an array of arrays of objects and returns one list of maps per inner array. Every
     * requested field must be present, or the JSONException ends parsing with only the completed
     * outer rows. For example, [[{"a":"x","b":""}]] with {"a","b"} gives [[{a:"x"}]], because
     * values equal to the empty string are left out.
     */
    public static List<List<Map<String, Object>>> jsonToNestedMapList(String jString, String[] FieldName) {
        AppMethodBeat.i(25680);
        List<List<Map<String, Object>>> list = new ArrayList();
        try {
            JSONArray ja = new JSONArray(jString);
            for (int i = 0; i < ja.length(); i++) {
                JSONArray value = ja.getJSONArray(i);
                List<Map<String, Object>> listValue = new ArrayList();
                for (int j = 0; j < value.length(); j++) {
                    Map<String, Object> mapValue = new HashMap();
                    for (int k = 0; k < FieldName.length; k++) {
                        if (!(value.getJSONObject(j).get(FieldName[k]).equals("") || value.getJSONObject(j).get(FieldName[k]) == null)) {
                            mapValue.put(FieldName[k], value.getJSONObject(j).get(FieldName[k]));
                        }
                    }
                    listValue.add(mapValue);
                }
                list.add(listValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("jsonArraytoList", "==jsonArraytoList_erro");
        }
        AppMethodBeat.o(25680);
        return list;
    }

    /**
     * Same mapping as parseHotPushInfo but with no MsgImg filter. An element with none of the
     * fields still adds an empty map. A non-object element ends the loop with the rows built so
     * far.
     */
    public static List<Map<String, Object>> jsonArrayToMapList(String jString, String[] FieldName) {
        AppMethodBeat.i(25667);
        List<Map<String, Object>> list = new ArrayList();
        try {
            JSONObject ja;
            JSONArray jsonArr = new JSONArray(jString);
            int jLen = jsonArr.length();
            for (int i = 0; i < jLen; i++) {
                Map<String, Object> mapValue = new HashMap();
                int fieldLen = FieldName.length;
                ja = jsonArr.getJSONObject(i);
                for (int j = 0; j < fieldLen; j++) {
                    if (ja.has(FieldName[j])) {
                        mapValue.put(FieldName[j], ja.get(FieldName[j]));
                    }
                }
                list.add(mapValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("jsonArraytoList", "==jsonArraytoList_erro");
        }
        AppMethodBeat.o(25667);
        return list;
    }

    /**
     * A null FieldName treats the whole text as an array. Otherwise the array is read from that
     * key of an object. Any failure before the array is allocated returns null.
     */
    public static String[] jsonToStringArray(String jString, String FieldName) {
        AppMethodBeat.i(25671);
        String[] strArr = null;
        try {
            JSONArray jsonArr;
            if (FieldName == null) {
                jsonArr = new JSONArray(jString);
            } else {
                JSONObject jo = new JSONObject(jString);
                jsonArr = jo.getJSONArray(FieldName);
            }
            strArr = new String[jsonArr.length()];
            for (int i = 0; i < jsonArr.length(); i++) {
                strArr[i] = jsonArr.getString(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(25671);
        return strArr;
    }

    /**
     * Every name in FieldNames is required. With keys {"a","b","c"} and an object lacking "b", get
     * throws at "b" and the map holds only "a". The same map is returned on success or failure.
     */
    public static Map<String, Object> jsonToMapWithKeys(String jString, String[] FieldNames, String FieldName) {
        AppMethodBeat.i(25676);
        Map<String, Object> mapValue = new HashMap();
        try {
            JSONObject ja;
            if (FieldName == null) {
                ja = new JSONObject(jString);
            } else {
                ja = new JSONObject(jString).getJSONObject(FieldName);
            }
            for (int i = 0; i < FieldNames.length; i++) {
                mapValue.put(FieldNames[i], ja.get(FieldNames[i]));
            }
            AppMethodBeat.o(25676);
            return mapValue;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(25676);
            return mapValue;
        }
    }

    /**
     * Each row is added only after all its keys are read. A missing key therefore drops the
     * current row and returns only the earlier complete ones.
     */
    public static List<Map<String, Object>> jsonToMapListWithKeys(String jString, String[] FieldNames, String FieldName) {
        AppMethodBeat.i(25683);
        List<Map<String, Object>> list = new ArrayList();
        try {
            JSONArray jsonArr;
            if (FieldName == null) {
                jsonArr = new JSONArray(jString);
            } else {
                JSONObject jo = new JSONObject(jString);
                jsonArr = jo.getJSONArray(FieldName);
            }
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject ja = jsonArr.getJSONObject(i);
                Map<String, Object> mapValue = new HashMap();
                for (int j = 0; j < FieldNames.length; j++) {
                    mapValue.put(FieldNames[j], ja.get(FieldNames[j]));
                }
                list.add(mapValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(25683);
        return list;
    }

    /**
     * A missing key yields an empty string and so the default. Other text goes to
     * Integer.parseInt, whose NumberFormatException is not caught: {"n":"42"} gives 42, while
     * {"n":4.5} throws on "4.5".
     */
    public static int getIntOrDefault(JSONObject jo, String key, int defaultValue) {
        AppMethodBeat.i(25686);
        String v = jo.optString(key);
        if (v.length() > 0) {
            int parsed = Integer.parseInt(v);
            AppMethodBeat.o(25686);
            return parsed;
        }
        AppMethodBeat.o(25686);
        return defaultValue;
    }

    /**
     * Same rule as getIntOrDefault, using Double.parseDouble. For example, {"d":3} gives 3.0, and
     * a non-numeric value throws to the caller.
     */
    public static double getDoubleOrDefault(JSONObject jo, String key, double defaultValue) {
        AppMethodBeat.i(25688);
        String v = jo.optString(key);
        if (v.length() > 0) {
            double parsed = Double.parseDouble(v);
            AppMethodBeat.o(25688);
            return parsed;
        }
        AppMethodBeat.o(25688);
        return defaultValue;
    }

    public static String getStringOrDefault(JSONObject jo, String key, String defaultValue) {
        AppMethodBeat.i(25691);
        String value = jo.optString(key, defaultValue);
        AppMethodBeat.o(25691);
        return value;
    }

    /**
     * Stays null if the text is not an array. A non-object element throws ClassCastException,
     * which is caught, leaving the elements converted so far.
     */
    public static List<Map<String, Object>> jsonArrayToObjectList(String jString) {
        AppMethodBeat.i(25700);
        List<Map<String, Object>> list = null;
        try {
            JSONArray jarr = new JSONArray(jString);
            list = new ArrayList();
            for (int i = 0; i < jarr.length(); i++) {
                list.add(jsonToMap(((JSONObject) jarr.get(i)).toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(25700);
        return list;
    }

    /**
     * Keeps list order. A map lacking key makes m.get return null, and the NullPointerException
     * reaches the caller. Nested org.json values give their JSON text.
     */
    public static List<String> extractStringValues(List<Map<String, Object>> list, String key) {
        AppMethodBeat.i(25694);
        List<String> retList = new ArrayList();
        for (Map<String, Object> m : list) {
            retList.add(m.get(key).toString());
        }
        AppMethodBeat.o(25694);
        return retList;
    }

    /**
     * Copies only top-level keys. Values stay org.json types such as JSONObject, JSONArray or
     * JSONObject.NULL. Returns null when the text does not parse.
     */
    public static Map<String, Object> jsonToMap(String jString) {
        AppMethodBeat.i(25697);
        try {
            JSONObject jo = new JSONObject(jString);
            Iterator it = jo.keys();
            Map<String, Object> mapValue = new HashMap();
            while (it.hasNext()) {
                String obj = (String) it.next();
                mapValue.put(obj, jo.get(obj));
            }
            AppMethodBeat.o(25697);
            return mapValue;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(25697);
            return null;
        }
    }

    /**
     * getString throws when the key is absent, and that case is turned into the empty string.
     */
    public static String getStringOrEmpty(JSONObject jo, String key) {
        AppMethodBeat.i(25706);
        String value;
        try {
            value = jo.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            value = "";
        }
        AppMethodBeat.o(25706);
        return value;
    }
}
