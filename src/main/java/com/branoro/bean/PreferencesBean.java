/*
 * Provides MMKV-backed stores that implement SharedPreferences, moving data over from the platform
 * preference file of the same name. getInstance creates a new wrapper around the application
 * context on every call. The default store is named "com.branoro.connect_preferences", and
 * per-user stores are named "<uid>_preferences".
 */
package com.branoro.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarezo.util.MMKVExtension;
import com.drarezo.util.McPreferences;
import com.branoro.commonui.CommonApplication;

import java.util.Map;

/**
 * 读取偏好设置
 *
 */
public class PreferencesBean {

    private Context context;
    private PreferencesBean(Context context) {
        this.context = context;
    }
    public static PreferencesBean getInstance(){
        return new PreferencesBean(CommonApplication.getAppContext());
    }


    /**
     * 获得默认Preference配置
     */
    public SharedPreferences getDefaultPreferences() {
        return getPreferences("com.branoro.connect_preferences");
    }

    /**
     * 获得指定Preferenece配置
     *
     * @param preferencesName preferenece配置名
     */
    public SharedPreferences getPreferences(String preferencesName) {
        // Imports the same-named SharedPreferences into the MMKV store; McPreferencesImpl does it
        // once per store and clears the old file.
        McPreferences preferences = MMKVExtension.Companion
                .mmkvWithIDcrypt(preferencesName, 2);
        preferences.importFromSharedPreferences(context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE));
        return preferences;
    }

    /**
     * 获得用户Preferenece配置
     */
    public SharedPreferences getUserPreferences(String uid) {
        // Example: uid "42" gives the name "42_preferences".
        String name = String.format("%s_preferences", uid);

        McPreferences preferences = MMKVExtension.Companion
                .mmkvWithIDcrypt(name, 2);
        // Migration happens only when the MMKV store is empty and the old file has entries, so
        // existing MMKV data is never overwritten. The old file is then cleared asynchronously
        // with apply.
        if (preferences.size() == 0) {
            SharedPreferences sharedPreferences = context
                    .getSharedPreferences(name, Context.MODE_PRIVATE);
            Map<String,?> objects = sharedPreferences.getAll();
            if (objects.size() > 0) {
                preferences.importFromSharedPreferences(sharedPreferences);
                sharedPreferences.edit().clear().apply();
            }
        }
        return preferences;

    }

}
