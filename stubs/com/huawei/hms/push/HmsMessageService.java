/*
 * Stand-in for the Huawei HMS push SDK (a vendor SDK that is not served): the service base class
 * com.drarezo.push.hms.HmsPushService extends. No push message ever arrives here.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
