/*
 * Stores settings as strings in MMKV and picks the store from the key. Keys starting with "user_"
 * go to a per-user store with id "config_<uid>" for the current MucSdk user, and all other keys go
 * to the shared default store; both are opened in multi-process mode. Int and boolean values are
 * turned into strings and passed to config(key, String, boolean), and getInt and getBoolean parse
 * them back. migratedToMcPreferences copies the legacy SQLite configinfo table into these stores
 * once, guarded by a flag in the shared store.
 */
package com.branoro.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.MMKVExtension;
import com.drarezo.util.McPreferences;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.database.McConfigDatabaseHelper;
import com.tencent.mmkv.MMKV;

/**
 * config bean
 *
 */
public class ConfigBean {

    private static final String PREFIX = "config_";
    private static final String KEY_MIGRATED = PREFIX + "migrated";
    private static ConfigBean configBean;

    private ConfigBean() {

    }

    public static ConfigBean getInstance() {
        AppMethodBeat.i(24917);
        // The instance is created lazily, and the check is repeated inside the lock so that two
        // threads cannot each create one.
        if (configBean == null) {
            synchronized (ConfigBean.class) {
                if (configBean == null) {
                    configBean = new ConfigBean();
                }
            }
        }
        ConfigBean configBean1 = configBean;
        AppMethodBeat.o(24917);
        return configBean1;
    }

    @NonNull
    private McPreferences getPreferences(String uid, boolean isUserCase) {
        AppMethodBeat.i(24918);
        String mmkvId;
        McPreferences preferences;
        if (isUserCase) {
            // For uid "42" the store id is "config_42"; the uid is ignored for shared stores.
            mmkvId = PREFIX + uid;
            preferences = MMKVExtension.Companion.mmkvWithIDcrypt(mmkvId, MMKV.MULTI_PROCESS_MODE);
        } else {
            preferences = MMKVExtension.Companion.defaultMMKV(MMKV.MULTI_PROCESS_MODE);
        }
        AppMethodBeat.o(24918);
        return preferences;
    }

    public boolean config(String key, Integer value) {
        AppMethodBeat.i(24919);
        boolean isUserCase = isUserCase(key);
        // A null Integer throws NullPointerException here, because unboxing happens outside any
        // try block.
        boolean stored = config(key, value.intValue(), isUserCase);
        AppMethodBeat.o(24919);
        return stored;
    }

    private boolean isUserCase(String key) {
        AppMethodBeat.i(24931);
        // The match is a case-sensitive prefix test: "user_theme" is per-user, while "User_theme"
        // and "theme" are shared.
        boolean isUserCase = key.startsWith("user_");
        AppMethodBeat.o(24931);
        return isUserCase;
    }

    /**
     * 清除KEY
     */
    public void clear(String... keys) {
        AppMethodBeat.i(24930);
        for (String key : keys) {
            // An empty string is stored instead of removing the key, so later reads see "" rather
            // than the caller's default.
            config(key, "");
        }
        AppMethodBeat.o(24930);
    }

    public String get(String key) {
        AppMethodBeat.i(24926);
        String value = get(key, null, isUserCase(key));
        AppMethodBeat.o(24926);
        return value;
    }

    public boolean getBoolean(String key) {
        AppMethodBeat.i(24932);
        // Boolean.valueOf gives true only for "true" in any letter case; null, empty or any other
        // text gives false.
        boolean booValue =  Boolean.valueOf(get(key));
        AppMethodBeat.o(24932);
        return booValue;
    }

    /**
     * 用户级配置按最后登录的用户id读取
     */
    public String getCompat(String key, String defaultValue, boolean isUserCase) {
        AppMethodBeat.i(24929);
        String uid = null;
        // Reads the uid saved under the shared key sys_last_login_uid instead of the live MucSdk
        // uid, and skips the login checks that get applies.
        if (isUserCase) {
            uid = get("sys_last_login_uid");
            if (TextUtils.isEmpty(uid)) {
                AppMethodBeat.o(24929);
                return defaultValue;
            }
        }
        McPreferences preferences = getPreferences(uid, isUserCase);
        String value = preferences.getString(key, defaultValue);
        AppMethodBeat.o(24929);
        return value;
    }

    public String get(String key, String defaultValue) {
        AppMethodBeat.i(24927);
        String value = get(key, defaultValue, isUserCase(key));
        AppMethodBeat.o(24927);
        return value;
    }

    public boolean config(String key, String value) {
        AppMethodBeat.i(24921);
        //把配置分级
        boolean isUserCase = isUserCase(key);
        boolean config = config(key, value, isUserCase);
        AppMethodBeat.o(24921);
        return config;
    }

    public String get(String key, String defaultValue, boolean isUserCase) {
        AppMethodBeat.i(24928);
        try {
            if (isUserCase) {
                if (!MucSdk.canLogin()) {//用户未登录，不允许获取个人配置
                    AppMethodBeat.o(24928);
                    return defaultValue;
                }
                if (TextUtils.isEmpty(MucSdk.uid())) {//无法获取用户id，不允许获取个人配置
                    AppMethodBeat.o(24928);
                    return defaultValue;
                }
            }
            // The uid is read again here instead of being reused from the checks above.
            McPreferences preferences = getPreferences(isUserCase ? MucSdk.uid() : null, isUserCase);
            String value = preferences.getString(key, defaultValue);
            if (!TextUtils.isEmpty(value)) {
                AppMethodBeat.o(24928);
                return value;
            }
            // User keys never fall back to another store, so they may return an empty string left
            // by clear.
            if (isUserCase) {
                String result = value;
                AppMethodBeat.o(24928);
                return result;
            }
            // A shared key with no non-empty shared value is looked up in the current user's
            // store. For example, if "theme" is unset in the shared store but set for user 42,
            // user 42's value is returned.
            preferences = getPreferences(MucSdk.uid(), true);
            value = preferences.getString(key, defaultValue);
            AppMethodBeat.o(24928);
            return value;
        } catch (Exception e) {
            // Any exception, including one from MucSdk, gives the default value.
            AppMethodBeat.o(24928);
            return defaultValue;
        }
    }

    public int getInt(String key) {
        AppMethodBeat.i(24925);
        // The result is -1 when the value is missing, empty or not a number, so a stored -1 cannot
        // be told apart from no value.
        int value = -1;
        try {
            value = Integer.parseInt(get(key, null, isUserCase(key)));
        } catch (Exception e) {
            AppMethodBeat.o(24925);
            return value;
        }
        AppMethodBeat.o(24925);
        return value;
    }

    public boolean config(String key, boolean value) {
        AppMethodBeat.i(24920);
        boolean stored = config(key, value, isUserCase(key));
        AppMethodBeat.o(24920);
        return stored;
    }

    public boolean config(String key, int value, boolean isUserCase) {
        AppMethodBeat.i(24922);
        // 7 becomes "7", and booleans become "true" or "false", which getInt and getBoolean parse
        // back.
        boolean stored = config(key, String.valueOf(value)+"", isUserCase);
        AppMethodBeat.o(24922);
        return stored;
    }

    public boolean config(String key, boolean value, boolean isUserCase) {
        AppMethodBeat.i(24923);
        boolean stored = config(key, String.valueOf(value)+"", isUserCase);
        AppMethodBeat.o(24923);
        return stored;
    }

    public boolean config(String key, String value, boolean isUserCase) {
        AppMethodBeat.i(24924);
        try {
            // User keys are written under the current MucSdk uid without the login checks that get
            // performs; any failure is logged and returned as false.
            McPreferences preferences = isUserCase ? getPreferences(MucSdk.uid(), true) : getPreferences(null, false);
            preferences.putString(key, value);
        } catch (Exception e) {
            MLog.e(e);
            AppMethodBeat.o(24924);
            return false;
        }
        AppMethodBeat.o(24924);
        return true;
    }

    /**
     * 迁移数据库配置到mmkv
     */
    @WorkerThread
    public void migratedToMcPreferences() {
        AppMethodBeat.i(24933);
        Cursor cursor = null;
        McPreferences commonPref = getPreferences(null, false);
        // The flag in the shared store makes the copy run once. It is set even when the table is
        // empty, but if an exception is thrown first, the migration runs again on the next call.
        if (!commonPref.getBoolean(KEY_MIGRATED, false)) {
            try {
                SQLiteDatabase database = McConfigDatabaseHelper.getHelper().getReadableDatabase();
                String[] columns = {"config_key", "config_value", "uid"};
                cursor = database.query("configinfo", columns, null, null, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String key = cursor.getString(0);
                        String value = cursor.getString(1);
                        String uid = cursor.getString(2);

                        // 有uid的配置写入该用户的命名空间
                        McPreferences preferences = TextUtils.isEmpty(uid) ? commonPref : getPreferences(uid, true);
                        preferences.putString(key, value);
                    } while (cursor.moveToNext());

                    // Rows are deleted only after all of them are copied. A failure partway
                    // through leaves the table as it was, so a retry copies every row again.
                    database.delete("configinfo", null, null);
                }
                commonPref.putBoolean(KEY_MIGRATED, true);
            } catch (Exception e) {
                MLog.e(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        AppMethodBeat.o(24933);
    }

}
