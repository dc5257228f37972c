/*
 * Dialog listener that, whichever button is pressed, opens the location settings screen with
 * startActivityForResult and REQUEST_GPS_SETTINGS, so ActivityResultHandler receives the outcome
 * when the user returns.
 */
package com.velsanix.location.provider;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    final WifiProvider provider;
    final Activity activity;

    SettingsDialogClickListener(WifiProvider provider, Activity activity) {
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent implicit = new Intent(WifiProvider.LOCATION_SETTINGS_ACTION);
        activity.startActivityForResult(implicit, WifiProvider.REQUEST_GPS_SETTINGS);
    }
}
