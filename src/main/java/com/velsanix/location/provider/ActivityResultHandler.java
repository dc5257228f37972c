/*
 * Handles the return from the location settings screen opened with REQUEST_GPS_SETTINGS: if GPS is
 * now on, it notifies the provider and asks the manager for its sensor, otherwise it reports
 * GPS_DISABLED_ERROR.
 */
package com.velsanix.location.provider;

import android.content.Intent;

class ActivityResultHandler implements SensorCheckManager.ActivityResultListener {
    final WifiProvider provider;

    ActivityResultHandler(WifiProvider provider)
    {
        this.provider = provider;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == WifiProvider.REQUEST_GPS_SETTINGS) {
            if (provider.isGpsEnabled()) {
                WifiProvider.onSettingsEnabled(provider);
                provider.mProviderManager.getSensor(provider.providerName);
            } else {
                provider.errorMonitor.onCheckResult(WifiProvider.GPS_DISABLED_ERROR, "");
            }
            // Returning true marks this request code as handled; any other code returns false.
            return true;
        }
        return false;
    }
}
