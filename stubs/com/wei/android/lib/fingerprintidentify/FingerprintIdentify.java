/*
 * Stand-in for the fingerprintidentify library (com.wei.android.lib.fingerprintidentify), which is
 * not served by Maven Central. It hands the work on to Android's own FingerprintManager: hardware
 * and enrolment checks, and an authentication that allows a number of wrong fingers.
 */
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

@SuppressWarnings({"deprecation", "MissingPermission"})
public class FingerprintIdentify {

    private final Context context;
    private FingerprintManager manager;
    private CancellationSignal cancellationSignal;
    private BaseFingerprint.IdentifyListener listener;
    private int availableTimes;

    public FingerprintIdentify(Context context) {
        this.context = context;
    }

    /** Versions below Android 6 have no fingerprint API, so this changes nothing here. */
    public void setSupportAndroidL(boolean supportAndroidL) {
    }

    // Looks up only Android's own FingerprintManager, from Android 6 on, where the library also
    // falls back to the Samsung and MeiZu fingerprint SDKs; without that manager every check here
    // answers false.
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager = context.getSystemService(FingerprintManager.class);
        }
    }

    public boolean isHardwareEnable() {
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isRegisteredFingerprint() {
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isFingerprintEnable() {
        return isHardwareEnable() && isRegisteredFingerprint();
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        this.listener = listener;
        this.availableTimes = maxAvailableTimes;
        authenticate();
    }

    /** Goes on with the tries that are left, after cancelIdentify. */
    public void resumeIdentify() {
        if (listener != null && availableTimes > 0) {
            authenticate();
        }
    }

    public void cancelIdentify() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private void authenticate() {
        if (!isFingerprintEnable()) {
            listener.onStartFailedByDeviceLocked();
            return;
        }
        cancellationSignal = new CancellationSignal();
        final BaseFingerprint.IdentifyListener target = listener;
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                cancellationSignal = null;
                target.onSucceed();
            }

            @Override
            public void onAuthenticationFailed() {
                availableTimes--;
                if (availableTimes > 0) {
                    target.onNotMatch(availableTimes);
                } else {
                    cancelIdentify();
                    target.onFailed(false);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    return;
                }
                cancellationSignal = null;
                target.onFailed(errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT);
            }
        }, null);
    }
}
