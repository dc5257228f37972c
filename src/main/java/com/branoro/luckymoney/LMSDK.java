/*
 * A static holder for three process-wide strings: the LM URL, the app key and the MC wallet. Each
 * is set and read through plain static accessors and is null until its setter runs.
 */
package com.branoro.luckymoney;

public class LMSDK {
    private static String LM_URL;
    private static String APPKEY;
    private static String MC_WALLET;

    public static String getLmUrl() {
        return LM_URL;
    }

    public static void setLmUrl(String lmUrl) {
        LM_URL = lmUrl;
    }

    public static String getAPPKEY() {
        return APPKEY;
    }

    public static void setAPPKEY(String APPKEY) {
        LMSDK.APPKEY = APPKEY;
    }

    public static String getMcWallet() {
        return MC_WALLET;
    }

    public static void setMcWallet(String mcWallet) {
        MC_WALLET = mcWallet;
    }
}
