package com.velsanix.foundation.utils;

import android.content.Context;

import java.util.TimerTask;

/**
 * Reconnects Wi-Fi after AndroidUtils.checkSimAndResetWifi turned it off while no SIM was ready,
 * so the device is not left without a network.
 */
class ContextRefreshTaskSecond extends TimerTask {
    final Context context;

    ContextRefreshTaskSecond(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AndroidUtils.reconnectWifi(context);
    }
}
