/*
 * Static helpers for AES/CBC encryption of byte arrays with a fixed IV, and for deriving local
 * database names and passwords. The 4IM variants take their key from emk() on the Android manager.
 * Each password helper returns an empty string whenever isDev matches the package name.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.SettingManagerAccessor;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.api.utils.Md5Util;

import java.security.Key;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ImSecurity {

    /**
     * Every encrypt and decrypt call uses this same constant IV, so both directions must share it.
     */
    private final static byte[] IV_KEY = {
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    };

    /**
     * With NoPadding, content length must be a multiple of 16 or doFinal throws, and the zero
     * bytes that encrypt appends come back as part of the result. The UTF-8 key must be 16, 24 or
     * 32 bytes long for AES.
     */
    public static byte[] decrypt(byte[] content, String sKey) throws Exception {
        Key k = new SecretKeySpec(sKey.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(IV_KEY));// 初始化
        return cipher.doFinal(content);
    }

    public static byte[] decrypt4IM(byte[] content) throws Exception {
    	return decrypt(content, AndroidManagerProvider.getAndroidManager().emk());
    }
    
    public static byte[] encrypt(byte[] src, String sKey) throws Exception {
        Key k = new SecretKeySpec(sKey.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(IV_KEY));// 初始化
        // Rounds up to the next multiple of 16 and always adds at least one zero byte, so both 20
        // and 16 bytes become 32.
        int len = (src.length / 16 + 1) * 16;
        byte[] realSource = new byte[len];
        System.arraycopy(src, 0, realSource, 0, src.length);
        return cipher.doFinal(realSource);
    }

    public static byte[] encrypt4IM(byte[] src) throws Exception {
        return encrypt(src, AndroidManagerProvider.getAndroidManager().emk());
    }

    public static String getCommonDbPwd() {
        String packageName = AndroidManagerProvider.getAndroidManager().packageName();
        return getCommonDbPwd(packageName);
    }

    /**
     * Returns the MD5 of the username concatenated with r123() from the Android manager.
     */
    public static String getSecurityStr(String username) {
        return Md5Util.getMd5(username + AndroidManagerProvider.getAndroidManager().r123());
    }

    public static String getUserDbName() {
        return String.format("im_%s.db", MIMClient.getEmpId());
    }

    public static String getUserDbPwd() {
        // A stored value under common_user_db_pwd_<empId> takes precedence. Only when it is empty
        // is the password derived from empId and the package name.
        String userDBPwd = SettingManagerAccessor.getSettingManager().getLocalCommon(String.format(Locale.getDefault(), "common_user_db_pwd_%s", MIMClient.getEmpId()));
        if (ImTextUtils.isEmpty(userDBPwd)) {
            userDBPwd = getUserDbPwd(MIMClient.getEmpId(), AndroidManagerProvider.getAndroidManager().packageName());
        }
        return userDBPwd;
    }

    public static boolean isDev(String packageName) {
        if (ImTextUtils.isEmpty(packageName)) {
            return false;
        }
        // Lowercasing first makes the suffix checks case-insensitive, so "com.app.UAT" counts as
        // dev.
        packageName = packageName.toLowerCase(Locale.getDefault());
        boolean dev = false;
        if (packageName.endsWith("test")
                || packageName.endsWith("uat")
                || packageName.endsWith("poc")
                || packageName.endsWith("demo")
                || packageName.endsWith("dev")
                || packageName.endsWith("sit")
                || packageName.endsWith("test5")) {
            dev = true;
        }
        return dev;
    }

    public static String getCommonDbPwd(String packageName) {
        // For a non-dev package, the package name itself is the shared database password.
        return isDev(packageName) ? "" : packageName;
    }

    public static String getUserDbPwd(String user, String packageName) {
        // getUserDbPwd() passes empId as the user here.
        return isDev(packageName) ? "" : getSecurityStr(user);
    }
}
