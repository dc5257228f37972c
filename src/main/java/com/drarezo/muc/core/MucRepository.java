package com.drarezo.muc.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.muc.api.model.IdmInfo;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.util.McPreferences;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * What the account SDK keeps between runs, in its own encrypted key-value store: the last
 * account and password, the login info (with the token password used for automatic login), the
 * user's details and the IDM single-sign-on info.
 */
public final class MucRepository {

    private static final String STORE_ID = "MUC_SDK";
    /**
     * The SharedPreferences file the SDK used before the key-value store.
     */
    private static final String OLD_PREFERENCES = "muc_sdk";

    private static final String KEY_LAST_ACCOUNT = "last_account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_IDM_INFO = "idm_info";
    private static final String KEY_LAST_UID = "last_uid";
    private static final String KEY_LAST_EMP_ID = "last_emp_id";

    private static final Gson GSON = new Gson();

    private MucRepository() {
    }

    private static McPreferences store() {
        return McPreferences.newInstance(STORE_ID, 2);
    }

    /**
     * Moves what the old SharedPreferences file held into the key-value store, once.
     */
    public static void migrateToKvStore(Context context) {
        AppMethodBeat.i(230301);
        SharedPreferences old = context.getSharedPreferences(OLD_PREFERENCES, Context.MODE_PRIVATE);
        if (!old.getAll().isEmpty()) {
            store().importFromSharedPreferences(old);
            old.edit().clear().apply();
        }
        AppMethodBeat.o(230301);
    }

    public static String lastAccount() {
        return store().getString(KEY_LAST_ACCOUNT, "");
    }

    public static void storeLastAccount(String account) {
        store().putString(KEY_LAST_ACCOUNT, account);
    }

    public static String lastPassword() {
        return store().getString(KEY_PASSWORD, "");
    }

    public static void storePassword(String password) {
        store().putString(KEY_PASSWORD, password);
    }

    public static void clearPW() {
        store().remove(KEY_PASSWORD);
    }

    /**
     * The token password of the last login, which automatic login sends instead of the user's.
     */
    public static String lastW() {
        LoginInfo loginInfo = lastLoginInfo();
        if (loginInfo == null || loginInfo.getTokenPwdInfo() == null) {
            return "";
        }
        return loginInfo.getTokenPwdInfo().getTokenPwd();
    }

    public static LoginInfo lastLoginInfo() {
        String json = store().getString(KEY_LOGIN_INFO, null);
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, LoginInfo.class);
    }

    /**
     * The account's uid and empId are kept apart as well: they stay after logout, like the last
     * account, so that what is reported on logout still names the user.
     */
    public static void storeLoginInfo(LoginInfo loginInfo) {
        store().putString(KEY_LOGIN_INFO, GSON.toJson(loginInfo));
        if (loginInfo != null && loginInfo.getUserInfo() != null) {
            store().putString(KEY_LAST_UID, loginInfo.getUserInfo().getUid())
                    .putString(KEY_LAST_EMP_ID, loginInfo.getUserInfo().getEmpId());
        }
    }

    public static void clearLoginInfo() {
        store().remove(KEY_LOGIN_INFO).remove(KEY_USER_INFO);
    }

    public static String lastUid() {
        return store().getString(KEY_LAST_UID, "");
    }

    public static String lastEmpId() {
        return store().getString(KEY_LAST_EMP_ID, "");
    }

    public static UserDetail userInfo() {
        String json = store().getString(KEY_USER_INFO, null);
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, UserDetail.class);
    }

    public static void storeUserInfo(UserDetail userDetail) {
        store().putString(KEY_USER_INFO, GSON.toJson(userDetail));
    }

    public static IdmInfo lastIdmInfo() {
        String json = store().getString(KEY_IDM_INFO, null);
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, IdmInfo.class);
    }

    public static void storeIdmInfo(String idmInfoJson) {
        store().putString(KEY_IDM_INFO, idmInfoJson);
    }
}
