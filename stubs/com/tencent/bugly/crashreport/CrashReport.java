/*
 * Stands in for CrashReport of the Bugly crash-report SDK (com.tencent.bugly), a vendor service
 * that is not run here. A report (a caught exception the app posts) is written to the log with
 * the data the app's CrashHandleCallback adds to it, and only from the process the strategy lets
 * upload; nothing is sent anywhere.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;

import java.util.Map;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static volatile String userId;

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void postCatchedException(Throwable throwable) {
        BuglyStrategy strategy = Bugly.getStrategy();
        if (strategy == null || !strategy.isUploadProcess()) {
            return;
        }
        StringBuilder report = new StringBuilder("caught exception, user ").append(userId);
        CrashHandleCallback callback = strategy.getCrashHandleCallback();
        if (callback != null) {
            Map<String, String> extras = callback.onCrashHandleStart(CrashHandleCallback.CRASHTYPE_JAVA_CATCH,
                    throwable.getClass().getName(), throwable.getMessage(), Log.getStackTraceString(throwable));
            if (extras != null) {
                report.append(' ').append(extras);
            }
        }
        Log.w(TAG, report.toString(), throwable);
    }

    /** The SDK's test crash: throws on the calling thread. */
    public static void testJavaCrash() {
        throw new RuntimeException("Bugly test crash");
    }

    public static class UserStrategy extends BuglyStrategy {
        public UserStrategy(Context context) {
            super(context);
        }
    }

    /** Called while a crash is handled; what it returns is added to that report. */
    public static class CrashHandleCallback {
        public static final int CRASHTYPE_JAVA_CRASH = 0;
        public static final int CRASHTYPE_JAVA_CATCH = 1;
        public static final int CRASHTYPE_NATIVE = 2;
        public static final int CRASHTYPE_U3D = 3;
        public static final int CRASHTYPE_ANR = 4;
        public static final int CRASHTYPE_COCOS2DX_JS = 5;
        public static final int CRASHTYPE_COCOS2DX_LUA = 6;
        public static final int CRASHTYPE_BLOCK = 7;

        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                   String errorMessage, String errorStack) {
            return null;
        }

        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                                    String errorMessage, String errorStack) {
            return null;
        }
    }
}
