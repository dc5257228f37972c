/*
 * Reads constants from the BuildConfig class in the fixed appId package by reflection. A
 * caller-supplied default, or null for the one-argument forms, is returned whenever the class or
 * field is missing or the value has the wrong type.
 */
package com.branoro.utils;

import androidx.annotation.NonNull;

import javax.annotation.Nullable;

public class BuildConfigHelper {
    private static final String appId =  "com.branoro.connect" ;
    @Nullable
    public static Integer intV(@NonNull String key){
       return intV(key,null);
    }

    public static String string(@NonNull String key){
      return  string(key,null);
    }
    public static boolean booleanV(@NonNull String key, boolean defaultValue){
        try {
            // getField needs a public field and get(null) needs it static; a missing field, or a
            // null value unboxed to boolean, throws and falls back to defaultValue.
            return  (boolean)Class.forName(appId + ".BuildConfig").getField(key).get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }



    @Nullable
    public static Integer intV(@NonNull String key, @Nullable Integer defaultValue){
        try {
            return  (Integer)Class.forName(appId + ".BuildConfig").getField(key).get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    public static String string(@NonNull String key, @Nullable String defaultValue){
        try {
            // A null field value makes toString throw, which also ends in the default.
            return  Class.forName(appId + ".BuildConfig").getField(key).get(null).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

}
