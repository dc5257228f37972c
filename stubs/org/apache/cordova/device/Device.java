/*
 * Stand-in for cordova-plugin-device (org.apache.cordova.device.Device), which is not served as a
 * Maven artifact: the "getDeviceInfo" action with the device's id, OS version and model.
 */
package org.apache.cordova.device;

import android.os.Build;
import android.provider.Settings;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Device extends CordovaPlugin {
    public static final String PLATFORM = "Android";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!"getDeviceInfo".equals(action)) {
            return false;
        }
        JSONObject info = new JSONObject();
        info.put("uuid", getUuid());
        info.put("version", Build.VERSION.RELEASE);
        info.put("platform", PLATFORM);
        info.put("model", Build.MODEL);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("isVirtual", Build.FINGERPRINT.contains("generic") || Build.PRODUCT.contains("sdk"));
        callbackContext.success(info);
        return true;
    }

    /** The device's Android id. */
    public String getUuid() {
        return Settings.Secure.getString(cordova.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
