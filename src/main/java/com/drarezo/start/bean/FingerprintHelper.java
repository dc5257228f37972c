/*
 * Checks fingerprint support through the FingerprintIdentify library and switches fingerprint
 * unlock on or off in the shared SettingBean. checkIdentify builds one CheckResult inside an
 * Observable and delivers it on the Android main thread. A caller then passes an IdentifyResult
 * subclass to CheckResult.startIdentify, overriding only the callbacks it needs. open and close
 * write only to SettingBean.
 */
package com.drarezo.start.bean;

import android.content.Context;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.SettingBean;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FingerprintHelper {
    private static final int MAX_TIMES = 5;
    private FingerprintHelper() {
    }
    /**
     * No subscribeOn is applied, so the library setup in getCheckResult runs on whichever thread
     * subscribes. Only delivery of the result moves to the main thread.
     */
    public static Observable<CheckResult> checkIdentify(Context context) {
        return getCheckResult(context)
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static void close() {
        SettingBean.getInstance().setLockFingerprintEnable(false);
    }
    private static Observable<CheckResult> getCheckResult(Context context) {
        return Observable
                .just(context)
                .map((ctx) -> {
                    FingerprintIdentify fingerprintIdentify = new FingerprintIdentify(ctx);
                    // The Android L flag is set before init, and the three status flags are read
                    // only after init has run.
                    fingerprintIdentify.setSupportAndroidL(true);
                    fingerprintIdentify.init();
                    CheckResult result = new CheckResult();
                    result.identify = fingerprintIdentify;
                    result.isHardwareEnable = fingerprintIdentify.isHardwareEnable();
                    result.isRegisteredFingerprint = fingerprintIdentify.isRegisteredFingerprint();
                    result.isFingerprintEnable = fingerprintIdentify.isFingerprintEnable();
                    return result;
                });
    }
    public static void open() {
        // open also marks a lock pattern as set, because LockBean only shows the unlock page when
        // isLockPatternSet is true.
        SettingBean.getInstance().setLockPatternSet(true);
        SettingBean.getInstance().setLockFingerprintEnable(true);
    }
    public static class CheckResult {
        public FingerprintIdentify identify;
        public boolean isHardwareEnable;
        public boolean isRegisteredFingerprint;
        public boolean isFingerprintEnable;
        public void startIdentify(IdentifyResult result) {
            // identify is filled only by getCheckResult, so a CheckResult built by hand fails
            // here. MAX_TIMES (5) is passed as the first argument of the library call.
            identify.startIdentify(MAX_TIMES, result);
        }
    }
    /**
     * Every callback is empty, so a subclass overrides only the events it reacts to.
     */
    public static class IdentifyResult implements BaseFingerprint.IdentifyListener {
        @Override
        public void onSucceed() {
        }
        @Override
        public void onNotMatch(int availableTimes) {
        }
        @Override
        public void onFailed(boolean isDeviceLocked) {
        }
        @Override
        public void onStartFailedByDeviceLocked() {
        }
    }
}
