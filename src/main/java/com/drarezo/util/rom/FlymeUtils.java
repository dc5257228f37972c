/*
 * Requests the floating-window permission by handing the activity and fragment tag to RomUtils,
 * which opens this app's detail settings page.
 */
package com.drarezo.util.rom;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.util.RomUtils;

/**
 * 魅族 Flyme (Android 6.0 以下) 的悬浮窗权限: 打开本应用的详情设置页, 在那里授权
 */
public final class FlymeUtils {

    private FlymeUtils() {
    }

    public static void applyPermission(@NonNull FragmentActivity activity, String fragmentTag) {
        RomUtils.goToAppDetailSetting(activity, fragmentTag);
    }
}
