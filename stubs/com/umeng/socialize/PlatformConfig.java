// Stand-in for the share SDK (com.umeng.umsdk share-core and common, not served; sharing goes
// through the WeChat and QQ apps): the app ids of the platforms shared to.
package com.umeng.socialize;

public final class PlatformConfig {
    private static String weixinId;
    private static String qqId;
    private static String wxFileProvider;
    private static String qqFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String id, String secret) {
        weixinId = id;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }
}
