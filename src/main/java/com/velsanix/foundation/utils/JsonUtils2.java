/*
 * Parses JSON text with org.json and copies selected keys into plain maps, lists and arrays. Most
 * methods catch errors themselves and return null, an empty result, or whatever was collected
 * before the failure, so callers must check results rather than expect exceptions. Number-parsing
 * errors in getJsonInt and getJsonDouble do reach the caller. parseJsonObjectList builds on
 * jsonToMap by turning each array element back into text.
 */
package com.velsanix.foundation.utils;

import android.util.Log;

import com.dradebex.hgutils.hglog;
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
 * 与Json有关的工具类
 */
public class JsonUtils2 {
    public static String getJsonString(String strObj, String jsonName) {
        AppMethodBeat.i(8810);
        String VipLevel;
        try {
            JSONObject jsonObject = new JSONObject(strObj);
            // A missing key yields "" from optString, while text that does not parse as an object
            // yields null.
            VipLevel = jsonObject.optString(jsonName);
        } catch (JSONException e) {
            VipLevel = null;
            e.printStackTrace();
        }
        AppMethodBeat.o(8810);
        return VipLevel;
    }

    /**
     * 只提取MsgImg不为空的对象中指定的字段
     */
    public static List<Map<String, Object>> parseHotPushInfo(String strObj, String[] pushInfo) {
        AppMethodBeat.i(8813);
        // An element without an MsgImg key makes get throw. That ends the loop and returns only
        // the maps built before it. Requested keys that an element lacks are simply left out of
        // its map.
        List<Map<String, Object>> getHotPushInfo = new ArrayList<>();
        try {
            JSONArray sum = new JSONArray(strObj);
            for (int i = 0; i < sum.length(); i++) {
                if (!sum.getJSONObject(i).get("MsgImg").toString().equals("")) {
                    Map<String, Object> map = new HashMap<>();
                    for (int j = 0; j < pushInfo.length; j++) {
                        if (sum.getJSONObject(i).has(pushInfo[j])) {
                            map.put(pushInfo[j], sum.getJSONObject(i).get(pushInfo[j]));
                        }
                    }
                    getHotPushInfo.add(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("getHotPushInfo", "==getHotPushInfo_erro");
        }
        AppMethodBeat.o(8813);
        return getHotPushInfo;
    }

    /**
     * 将JsonArray如[[{},{},{}],[{},{}]]想要的参数提取出来
     */
    public static List<List<Map<String, Object>>> parseNestedJsonArray(String JsonString, String[] info) {
        // Every requested key must exist in every inner object. get throws on a missing one, which
        // abandons the rest of the parse and returns only the inner lists completed before the
        // failing one.
        AppMethodBeat.i(8819);
        List<List<Map<String, Object>>> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(JsonString);
            for (int i = 0; i < array.length(); i++) {
                JSONArray jsonArray = array.getJSONArray(i);
                List<Map<String, Object>> list1 = new ArrayList<>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    Map<String, Object> map = new HashMap<>();
                    for (int k = 0; k < info.length; k++) {
                        // Values equal to the empty string are dropped, so a map can hold fewer
                        // keys than info.
                        if (!jsonArray.getJSONObject(j).get(info[k]).equals("") && jsonArray.getJSONObject(j).get(info[k]) != null)
                            map.put(info[k], jsonArray.getJSONObject(j).get(info[k]));
                    }
                    list1.add(map);
                }
                list.add(list1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("jsonArraytoList", "==jsonArraytoList_erro");
        }
        AppMethodBeat.o(8819);
        return list;
    }

    public static String getJsonStringOrDefault(String strObj, String jsonName, String defaultValue) {
        AppMethodBeat.i(8811);
        String VipLevel;
        try {
            JSONObject jsonObject = new JSONObject(strObj);
            // Falls back to defaultValue only for a missing key; text that cannot be parsed
            // returns null, not the default.
            VipLevel = jsonObject.optString(jsonName, defaultValue);
        } catch (JSONException e) {
            VipLevel = null;
            e.printStackTrace();
        }
        AppMethodBeat.o(8811);
        return VipLevel;
    }

    /**
     * 将JsonArray转换成List
     */
    public static List<Map<String, Object>> jsonArrayToList(String strObj, String[] info) {
        AppMethodBeat.i(8812);
        List<Map<String, Object>> mlistData = new ArrayList<>();

        try {
            // Each array element must be an object; the first non-object element throws, and the
            // list built so far is returned. Missing keys are skipped per element, so maps can
            // differ in size.
            JSONArray sum = new JSONArray(strObj);
            int sumNumber = sum.length();
            for (int i = 0; i < sumNumber; i++) {
                Map<String, Object> map = new HashMap<>();
                int sumInforNumber = info.length;
                JSONObject jsonArrayMsg = sum.getJSONObject(i);
                for (int j = 0; j < sumInforNumber; j++) {
                    if (jsonArrayMsg.has(info[j])) {
                        map.put(info[j], jsonArrayMsg.get(info[j]));
                    }
                }
                mlistData.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("jsonArraytoList", "==jsonArraytoList_erro");
        }
        AppMethodBeat.o(8812);
        return mlistData;
    }

    public static String[] parseStringArray(String JsonString, String keyName) {
        AppMethodBeat.i(8814);
        String MsgImg[] = null;
        try {
            JSONArray jsonArray;
            // A null keyName treats the whole text as the array; otherwise the array is read from
            // that key of a top-level object.
            if (keyName == null)
                jsonArray = new JSONArray(JsonString);
            else {
                JSONObject jsonObject = new JSONObject(JsonString);
                jsonArray = jsonObject.getJSONArray(keyName);
            }

            MsgImg = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // getString converts non-string elements to their string form.
                MsgImg[i] = jsonArray.getString(i);
            }

        } catch (Exception e) {
            // Parse failures, and a key that is missing or not an array, leave the result null.
            e.printStackTrace();
        }
        AppMethodBeat.o(8814);
        return MsgImg;
    }

    public static Map<String, Object> jsonObjectToMap(String json, String[] params, String keyName) {
        AppMethodBeat.i(8817);
        Map<String, Object> result = new HashMap<>();
        try {
            JSONObject jsonObject;
            // keyName selects a nested object; null uses the top-level object.
            if (keyName == null)
                jsonObject = new JSONObject(json);
            else {
                jsonObject = new JSONObject(json);
                jsonObject = jsonObject.getJSONObject(keyName);
            }

            // Every name in params must be present. The first missing one throws, and the map
            // keeps only the keys copied before it.
            for (int i = 0; i < params.length; i++)
                result.put(params[i], jsonObject.get(params[i]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(8817);
        return result;
    }

    public static List<Map<String, Object>> jsonArrayToMapList(String json, String[] params, String keyName) {
        AppMethodBeat.i(8821);
        List<Map<String, Object>> result = new ArrayList<>();
        JSONArray jsonArray;
        try {
            JSONObject jsonObject;
            // With keyName null the text must be an array; otherwise the array is read from that
            // key. Every element needs every param, and a failure returns only the maps fully
            // built before it.
            if (keyName == null)
                jsonArray = new JSONArray(json);
            else {
                jsonObject = new JSONObject(json);
                jsonArray = jsonObject.getJSONArray(keyName);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                Map<String, Object> map = new HashMap<>();
                for (int j = 0; j < params.length; j++)
                    map.put(params[j], jsonObject.get(params[j]));
                result.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(8821);
        return result;
    }

    public static int getJsonInt(JSONObject jsonObject, String s, int defaultValue) {
        AppMethodBeat.i(8822);
        // isNull is true both for a missing key and for JSON null, and each gives defaultValue, as
        // does an empty string. For example, {"n":"42"} and {"n":42} both give 42, while
        // {"n":"4.5"} throws NumberFormatException to the caller.
        if (!jsonObject.isNull(s)) {
            String a = jsonObject.optString(s);
            if (a.length() > 0) {
                int v = Integer.parseInt(a);
                AppMethodBeat.o(8822);
                return v;
            } else {
                AppMethodBeat.o(8822);
                return defaultValue;
            }
        } else {
            AppMethodBeat.o(8822);
            return defaultValue;
        }

    }

    public static List<Map<String, Object>> parseJsonObjectList(String str) {
        AppMethodBeat.i(8830);
        List<Map<String, Object>> result = null;
        try {
            // Text that is not a JSON array leaves result null. An element that is not an object
            // throws ClassCastException, which is caught, and the maps added so far are returned.
            JSONArray jsonArray = new JSONArray(str);
            result = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each object is turned back into text so that jsonToMap can parse it on its own.
                String strInfo = ((JSONObject) jsonArray.get(i)).toString();

                result.add(JsonUtils2.jsonToMap(strInfo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(8830);
        return result;
    }

    public static double getJsonDouble(JSONObject jsonObject, String s, double defaultValue) {
        AppMethodBeat.i(8823);
        // Follows the same rules as getJsonInt: a missing, null or empty value gives defaultValue,
        // and text that Double.parseDouble rejects throws.
        String a = jsonObject.isNull(s) ? "" : jsonObject.optString(s);
        if (a.length() > 0) {

            double v = Double.parseDouble(a);
            AppMethodBeat.o(8823);
            return v;
        } else {
            AppMethodBeat.o(8823);
            return defaultValue;
        }
    }

    public static String getJsonString(JSONObject jsonObject, String s) {
        AppMethodBeat.i(8831);
        String result = jsonObject.optString(s, "");
        AppMethodBeat.o(8831);
        return result;
    }

    public static String getJsonStringOrDefault(JSONObject jsonObject, String s, String defaultValue) {
        AppMethodBeat.i(8826);
        String v = jsonObject.optString(s, defaultValue);
        AppMethodBeat.o(8826);
        return v;
    }

    public static List<String> extractStringValues(List<Map<String, Object>> selectInforList, String key) {
        AppMethodBeat.i(8827);
        List<String> result = new ArrayList<>();
        // Each map must hold a non-null value under key; otherwise toString throws
        // NullPointerException.
        for (Map<String, Object> map : selectInforList)
            result.add(map.get(key).toString());
        AppMethodBeat.o(8827);
        return result;
    }

    public static Map<String, Object> jsonToMap(String strInfo) {
        AppMethodBeat.i(8829);
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(strInfo);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Nested objects and arrays are stored as JSONObject and JSONArray, not converted
                // to maps or lists.
                map.put(key, jsonObject.get(key));
            }
        } catch (Exception e) {
            // On failure the map is returned with whatever keys were copied before it, which means
            // an empty map for text that cannot be parsed.
            hglog.d(strInfo);
            hglog.d(e);
        }
        AppMethodBeat.o(8829);
        return map;
    }
}
