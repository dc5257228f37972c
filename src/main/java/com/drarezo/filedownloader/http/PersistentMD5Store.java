/*
 * Keeps URL-to-MD5 pairs in a HashMap for lookups and mirrors every change into a private
 * SharedPreferences file, rebuilding the map from that file on construction.
 */
package com.drarezo.filedownloader.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 *  将md5数据存放在内存中。 并且保存在本地
 */
public class PersistentMD5Store {

    private final static String MD5_PREFS = "MD5_Prefs";

    private final SharedPreferences md5Prefs;
    private final Map<String, String> md5List;

    public PersistentMD5Store(Context context) {
        md5Prefs = context.getSharedPreferences(MD5_PREFS, Context.MODE_PRIVATE);
        md5List = new HashMap<>();

        //initialise map from SharedPreferences

        Map<String, ?> prefsMap = md5Prefs.getAll();
        // add writes only strings, so each loaded value is cast back to String.
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            if (! md5List.containsKey(entry.getKey())) {
                md5List.put(entry.getKey(), (String) entry.getValue());
            }
        }

    }

    /**
     * The map changes at once, while apply writes the preference asynchronously, so lookups in
     * this run see the value before it reaches disk.
     */
    public void add(String key, String value) {
        md5List.put(key,value);

        SharedPreferences.Editor editor = md5Prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
    public boolean contain(String key){
        return md5List.containsKey(key);
    }
    public String get(String key){
        return md5List.get(key);
    }

    public void remove(String key){
        md5List.remove(key);
        md5Prefs.edit().remove(key).apply();
    }

    public void removeAll(){
        md5List.clear();
        md5Prefs.edit().clear().apply();
    }


}
