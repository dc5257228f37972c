/*
 * Static holder for service endpoint strings and the sid delimiter, exposed through plain getters
 * and setters. Nothing here has defaults: every getter returns null until its setter has run.
 * Because the state is global, the last setter call wins for the whole process. The deprecated
 * partner and wss values are stored the same way.
 */
package com.branoro;

public class Wrap {
    /**
     * These fields are only assigned by the setters below, and there is no synchronization or
     * volatile, so setters should run before other threads read the values.
     */
    private static String walletNewApi;
    private static String WALLET_API;
    @Deprecated
    private static String WALLET_PARTNER;
    @Deprecated
    private static String WALLET_WSS;
    private static String immApi;
    /**
     * 区分 sid 的分割符号
     */
    private static String sidDelimiter;

    public static String getImmApi() {
        return immApi;
    }

    public static String getSidDelimiter() {
        return sidDelimiter;
    }

    public static String getWalletApi() {
        return WALLET_API;
    }

    public static String getWalletNewApi() {
        return walletNewApi;
    }

    @Deprecated
    public static String getWalletPartner() {
        return WALLET_PARTNER;
    }

    @Deprecated
    public static String getWalletWss() {
        return WALLET_WSS;
    }

    /**
     * The parameter shadows the field, so the class-qualified name is needed to assign the static.
     */
    public static void setImmApi(String immApi) {
        Wrap.immApi = immApi;
    }

    public static void setSidDelimiter(String sidDelimiter) {
        Wrap.sidDelimiter = sidDelimiter;
    }

    public static void setWalletApi(String walletApi) {
        WALLET_API = walletApi;
    }

    public static void setWalletNewApi(String walletNewApi) {
        Wrap.walletNewApi = walletNewApi;
    }

    @Deprecated
    public static void setWalletPartner(String walletPartner) {
        WALLET_PARTNER = walletPartner;
    }

    @Deprecated
    public static void setWalletWss(String walletWss) {
        WALLET_WSS = walletWss;
    }
}
