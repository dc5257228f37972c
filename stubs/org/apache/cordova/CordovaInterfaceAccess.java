/*
 * Stands in for the app's customised Cordova framework, whose CordovaInterfaceImpl exposed
 * activityResultCallback to hosts outside org.apache.cordova (Maven's cordova-android 10 keeps it
 * protected): reads the field from inside the package.
 */
package org.apache.cordova;

public final class CordovaInterfaceAccess {

    private CordovaInterfaceAccess() {
    }

    /** The plugin that waits for an activity result, or null. */
    public static CordovaPlugin activityResultCallback(CordovaInterfaceImpl cordovaInterface) {
        return cordovaInterface.activityResultCallback;
    }
}
