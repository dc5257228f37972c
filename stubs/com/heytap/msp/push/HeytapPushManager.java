/*
 * Stand-in for the OPPO (HeyTap) push SDK's manager (a vendor SDK that is not served). There is no
 * HeyTap push service here: isSupportPush is false and register answers with an error code.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    /**
     * Code given to the callback when the push service is not available.
     */
    private static final int CODE_NOT_SUPPORTED = -2;

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(CODE_NOT_SUPPORTED, null);
        }
    }

    public static void unRegister() {
    }
}
