/*
 * Stand-in for the Xiaomi MiPush SDK's client (a vendor SDK that is not served). There is no
 * MiPush service here, so setting the account does nothing.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void setUserAccount(Context context, String userAccount, String category) {
    }
}
