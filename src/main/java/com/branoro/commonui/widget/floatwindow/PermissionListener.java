package com.branoro.commonui.widget.floatwindow;

/**
 * Told whether the app may draw the float window over other apps.
 */
public interface PermissionListener {
    void onSuccess();

    void onFail();
}
