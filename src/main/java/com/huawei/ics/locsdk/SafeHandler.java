/*
 * Handler whose dispatchMessage catches any Exception thrown while a message is handled and writes
 * it to the crash log file instead of letting it leave the looper. Errors still propagate.
 */
package com.huawei.ics.locsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.ics.locsdk.util.WriteLogUtil;

public class SafeHandler extends Handler {
    public SafeHandler() {
        super();
    }
    public SafeHandler(Looper looper) {
        super(looper);
    }
    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            WriteLogUtil.saveCrashToFile(e.toString());
        }
    }
}
