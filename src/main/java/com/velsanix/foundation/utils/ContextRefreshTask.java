package com.velsanix.foundation.utils;

import android.content.Context;

import java.util.TimerTask;

/**
 * Turns Wi-Fi back on and reconnects, scheduled a few seconds after AndroidUtils.resetWifiLater
 * turned it off (a Wi-Fi reset makes the system scan again).
 */
class ContextRefreshTask extends TimerTask {
    final Context context;

    ContextRefreshTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AndroidUtils.reconnectWifi(context);
    }
}
