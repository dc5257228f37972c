/*
 * Requests the floating-window permission by giving the activity and fragment tag to RomUtils,
 * which then opens this app's detail settings page.
 */
package com.drarezo.util.rom;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.util.RomUtils;

/**
 * 锤子 Smartisan (Android 6.0 以下) 的悬浮窗权限: 打开本应用的详情设置页, 在那里授权
 */
public final class SmartisanUtils {

    private SmartisanUtils() {
    }

    public static void applyPermission(@NonNull FragmentActivity activity, String fragmentTag) {
        RomUtils.goToAppDetailSetting(activity, fragmentTag);
    }
}
