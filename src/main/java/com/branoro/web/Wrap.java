/*
 * Static holder for configuration strings, each with a matching setter and getter. No field has an
 * initializer, so every getter returns null until its setter has run. Values are shared
 * process-wide and can be replaced at any time by calling the setter again.
 */
package com.branoro.web;

/**
 * 封装编译参数类
 */

public class Wrap {

    /**
     * im接口url
     */
    private static String immApi;
    /**
     * sid分隔符
     */
    private static String sidDelimiter;

    /**
     * 钱包地址
     */
    private static String WALLET_API;
    /**
     * 钱包新接口地址
     */
    private static String walletNewApi;
    /**
     * 钱包合作伙伴
     */
    @Deprecated
    private static String WALLET_PARTNER;
    /**
     * Like WALLET_PARTNER, this is kept only for the deprecated accessors below.
     */
    @Deprecated
    private static String WALLET_WSS;

    public static String getImmApi() {
        return immApi;
    }

    public static String getSidDelimiter() {
        return sidDelimiter;
    }

    /**
     * Reads WALLET_API, which only setWalletApi writes.
     */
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

    public static void setImmApi(String immApi) {
        Wrap.immApi = immApi;
    }

    public static void setSidDelimiter(String sidDelimiter) {
        Wrap.sidDelimiter = sidDelimiter;
    }

    /**
     * Writes the upper-case field directly, because the parameter name differs from the field
     * name.
     */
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
