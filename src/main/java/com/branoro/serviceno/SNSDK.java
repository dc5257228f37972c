/*
 * Static helpers for the service-number feature: one turns a session ID into a numeric service ID,
 * and the others read the app key, host and image-text detail URL from the application context.
 * That context must implement SnContext, or the cast throws ClassCastException.
 */
package com.branoro.serviceno;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;

public class SNSDK {

    /**
     * 服务号ID
     */
    public static int getServiceId(String sessionID) {
        AppMethodBeat.i(80078);
        int id;
        try {
            // Every occurrence of SESSION_PRE is removed and the rest is parsed, so
            // "service_no_42" gives 42. A non-numeric remainder or a null sessionID throws, the
            // exception is caught and -1 is returned.
            id = Integer.parseInt(sessionID.replace(SESSION_PRE, ""));
        } catch (Exception e) {
            AppMethodBeat.o(80078);
            return -1;
        }
        AppMethodBeat.o(80078);
        return id;
    }

    public static final String SESSION_PRE = "service_no_";

    /**
     * 获取appKey
     */
    public static String getAPPKEY() {
        AppMethodBeat.i(80079);
        String baseAppKey = ((SnContext) CommonApplication.getAppContext()).getBaseAppKey();
        AppMethodBeat.o(80079);
        return baseAppKey;
    }

    /**
     * 获取服务号host
     */
    public static String getSnHost() {
        AppMethodBeat.i(80080);
        String snHost = ((SnContext) CommonApplication.getAppContext()).getSnHost();
        AppMethodBeat.o(80080);
        return snHost;
    }

    public static String getSnImgTextDetailUrl() {
        AppMethodBeat.i(80081);
        String snImgTextDetailUrl = ((SnContext) CommonApplication.getAppContext()).getSnImgTextDetailUrl();
        AppMethodBeat.o(80081);
        return snImgTextDetailUrl;
    }

}
