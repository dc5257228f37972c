/*
 * Stand-in for the fingerprintidentify library (com.wei.android.lib.fingerprintidentify), which is
 * not served by Maven Central. Only the listener the app implements is here.
 */
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {

    public interface IdentifyListener {
        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }
}
