package com.drarezo.muc.api.callback;

/**
 * Told once MucSdk.init has run (at once when it already has).
 */
public interface SdkInitListener {

    void onInitialized();
}
