/*
 * Detects the vendor ROM and device model, checks whether the app may draw overlay windows, and
 * opens the settings screen where that permission is granted. Detection uses Build fields, plus
 * two version names read once in the static initializer and cached lowercased, plus
 * getSystemProperty, which runs getprop anew on each call. Below Android M the permission request
 * picks a vendor helper through a fixed order of ROM checks; from M on it uses the platform
 * overlay screen. Launches for a result use ALERT_WINDOW_REQUEST_CODE, and every exit path closes
 * its AppMethodBeat.i with the o call of the same number.
 */
package com.drarezo.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.log.MLog;
import com.drarezo.util.rom.EmuiUtils;
import com.drarezo.util.rom.FlymeUtils;
import com.drarezo.util.rom.MiuiUtils;
import com.drarezo.util.rom.OppoUtils;
import com.drarezo.util.rom.QikuUtils;
import com.drarezo.util.rom.SmartisanUtils;
import com.drarezo.util.rom.VivoUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;

/**
 * 判断rom类型
 */
public class RomUtils {
    private final static String TAG = "RomUtils";
    private static final String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String ZUKZ1 = "zuk z1";
    private static final String ZTEC2016 = "zte c2016";
    private static final String FLYME = "flyme";
    private static final String KEY_FLYME_VERSION_NAME = "ro.build.display.id";

    /**
     * Lowercased MIUI version name such as "v9", or null when no source supplied it; written only
     * by the static block.
     */
    private static String sMiuiVersionName;
    /**
     * Lowercased build display id; isFlyme and the 5.2.4 check read it.
     */
    private static String sFlymeVersionName;

    /**
     * Release strings isNougat counts as Nougat; matching is exact, so a release of "7.1" matches
     * none of them.
     */
    private static List<String> mNougat;

    static {
        try {
        AppMethodBeat.i(110931);
        // On Android O and later nothing is loaded into these properties, so only the reflective
        // lookup below supplies values; a failed read is logged and leaves them empty.
        Properties properties = new Properties();

        // 读取rom信息
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                properties.load(fis);
            } catch (Exception e) {
                MLog.e(e);
            } finally {
                // closeQuietly also takes the null stream left when opening failed.
                IOUtils.closeQuietly(fis);
            }
        }
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            // If the class or method cannot be found, the catch skips both assignments, so both
            // cached names stay null even when build.prop held the keys.
            Method mGetMethod = clz.getDeclaredMethod("get", String.class);
            //miui
            sMiuiVersionName = getLowerCaseName(properties, mGetMethod, KEY_MIUI_VERSION_NAME);
            //flyme
            sFlymeVersionName = getLowerCaseName(properties, mGetMethod, KEY_FLYME_VERSION_NAME);
        } catch (Exception e) {
            MLog.e(e);
        }

        // Filled in the static block so isNougat finds a ready list; the capacity matches the
        // three entries.
        mNougat = new ArrayList<>(3);
        mNougat.add("7.0");
        mNougat.add("7.1.1");
        mNougat.add("7.1.2");
        } finally {
            AppMethodBeat.o(110931);
        }

    }

    /**
     * Prefers the build.prop value and invokes the reflective get only when it is missing; an
     * invocation failure is swallowed and leaves null. Lowercasing lets callers compare against
     * fixed lowercase text such as "v5" or "flyme".
     */
    @Nullable
    private static String getLowerCaseName(Properties p, Method get, String key) {
        AppMethodBeat.i(110893);
        String name = p.getProperty(key);
        if (name == null) {
            try {
                name = (String) get.invoke(null, key);
            } catch (Exception e) {
            }
        }
        if (name != null) name = name.toLowerCase();
        AppMethodBeat.o(110893);
        return name;
    }

    /**
     * Return whether the ROM is MIUI.
     *
     * @return true:是MIUI<br/>false:不是
     */
    public static boolean isMIUI() {
        AppMethodBeat.i(110871);
        // isEmpty treats a null and an empty name alike, so either means not MIUI.
        boolean isMiui = !TextUtils.isEmpty(sMiuiVersionName);
        AppMethodBeat.o(110871);
        return isMiui;
    }

    /**
     * Return whether the rom is V5 of MIUI.
     *
     * @return true:MIUIV5<br/>false:不是MIUIV5
     */
    public static boolean isMIUIV5() {
        AppMethodBeat.i(110872);
        // Each isMIUIVx check is an exact match on the lowercased name, so "V5" counts but "v5.1"
        // does not.
        boolean equals = "v5".equals(sMiuiVersionName);
        AppMethodBeat.o(110872);
        return equals;
    }

    /**
     * Return whether the rom is V6 of MIUI.
     *
     * @return true:MIUIV6<br/>false:不是MIUIV6
     */
    public static boolean isMIUIV6() {
        AppMethodBeat.i(110874);
        boolean equals = "v6".equals(sMiuiVersionName);
        AppMethodBeat.o(110874);
        return equals;
    }

    /**
     * Return whether the rom is V7 of MIUI.
     *
     * @return true:MIUIV7<br/>false:不是MIUIV7
     */
    public static boolean isMIUIV7() {
        AppMethodBeat.i(110875);
        boolean equals = "v7".equals(sMiuiVersionName);
        AppMethodBeat.o(110875);
        return equals;
    }

    /**
     * Return whether the rom is V8 of MIUI.
     *
     * @return true:MIUIV8<br/>false:不是MIUIV8
     */
    public static boolean isMIUIV8() {
        AppMethodBeat.i(110876);
        boolean equals = "v8".equals(sMiuiVersionName);
        AppMethodBeat.o(110876);
        return equals;
    }

    /**
     * Return whether the rom is V9 of MIUI.
     *
     * @return true:MIUIV9<br/>false:不是MIUIV9
     */
    public static boolean isMIUIV9() {
        AppMethodBeat.i(110877);
        boolean equals = "v9".equals(sMiuiVersionName);
        AppMethodBeat.o(110877);
        return equals;
    }

    /**
     * Return version code of MIUI.
     *
     * @return version code of MIUI
     */
    public static int getMiuiVersion() {
        AppMethodBeat.i(110902);
        // Reads afresh through getprop rather than the cache and keeps the case; the first
        // character is dropped, e.g. "V12" becomes "12" and returns 12. A null, empty or
        // non-numeric value ends in -1.
        String version = RomUtils.getSystemProperty(KEY_MIUI_VERSION_NAME);
        if (version != null) {
            try {
                int versionCode = Integer.parseInt(version.substring(1));
                AppMethodBeat.o(110902);
                return versionCode;
            } catch (Exception e) {
                Log.e(TAG, "get miui version code error, version : " + version);
            }
        }
        AppMethodBeat.o(110902);
        return -1;
    }

    /**
     * Return whether the rom of zte is C2016
     *
     * @return true:ZTEC2016<br/>false:不是
     */
    public static boolean isZTKC2016() {
        AppMethodBeat.i(110882);
        String device = Build.MODEL;
        // Substring match on the lowercased model, so a model such as "ZTE C2016 Pro" also counts.
        boolean isZTEC2016 = device != null && device.toLowerCase().contains(ZTEC2016);
        AppMethodBeat.o(110882);
        return isZTEC2016;
    }

    /**
     * Return whether the rom of zte is Z1
     *
     * @return true:ZUKZ1<br/>false:不是
     */
    public static boolean isZUKZ1() {
        AppMethodBeat.i(110881);
        String mDevice = Build.MODEL;
        boolean isZUKZ1 = mDevice != null && mDevice.toLowerCase().contains(ZUKZ1);
        AppMethodBeat.o(110881);
        return isZUKZ1;
    }

    /**
     * Return whether the rom is xiaomi.
     *
     * @return true:是XIAOMI<br/>false:不是
     */
    public static boolean isXiaomi() {
        AppMethodBeat.i(110880);
        // Case-insensitive match on the manufacturer alone; no system property is consulted.
        boolean equalsIgnoreCase = Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
        AppMethodBeat.o(110880);
        return equalsIgnoreCase;
    }

    /**
     * Two groups of digits each ending in a dot, then one digit; on "flyme 6.3.10" the match is
     * "6.3.1".
     */
    private static final String FLYME_ID_PATTERN = "(\\d+\\.){2}\\d";
    /**
     * isPhone compares these with Build.BOARD by exact, case-sensitive equality, so both cases are
     * listed.
     */
    private static final String[] MEIZUBOARD = {"m9", "M9", "mx", "MX"};

    /**
     * Return whether the rom is flyme.
     *
     * @return true:是FLYME<br/>false:不是
     */
    public static boolean isFlyme() {
        AppMethodBeat.i(110869);
        // The cached display id is already lowercase, so "Flyme" in any case matches.
        boolean isFlyme = !TextUtils.isEmpty(sFlymeVersionName) && sFlymeVersionName.contains(FLYME);
        AppMethodBeat.o(110869);
        return isFlyme;
    }


    /**
     * Return whether the rom is meizu.
     *
     * @return true:MEIZU<br/>false:不是
     */
    public static boolean isMeizu() {
        AppMethodBeat.i(110879);
        // Either the board matches one of the listed names or the display id names Flyme.
        boolean isMeizu = isPhone(MEIZUBOARD) || isFlyme();
        AppMethodBeat.o(110879);
        return isMeizu;
    }

    /**
     * Return whether the device is meizu and the flyme`s version equals or higher than 5.2.4
     * (an unknown version counts as higher).
     */
    public static boolean isFlymeVersionHigher5_2_4() {
        AppMethodBeat.i(110878);
        // 1 means the version is at least 5.2.4 or could not be read, 0 means it is older; only
        // the comparisons below ever store 0.
        int result = 1;
        if (sFlymeVersionName != null && !sFlymeVersionName.equals("")) {
            result = 1;
            Pattern pt = Pattern.compile(FLYME_ID_PATTERN);
            Matcher matcher = pt.matcher(sFlymeVersionName);
            result = 1;
            if (matcher.find()) {
                String v = matcher.group();
                result = 1;
                if (v != null && !v.equals("")) {
                    String[] values = v.split("\\.");
                    result = 1;
                    if (values.length == 3) {
                        // Major, then minor, then patch are compared, stopping at the first part
                        // that differs; when all three equal 5, 2 and 4 no branch fires and 1
                        // stays. E.g. "5.1.9" gives 0 at the minor step and "6.0.0" gives 1 at the
                        // major step.
                        if (Integer.valueOf(values[0]).intValue() < 5) {
                            result = 0;
                        } else if (Integer.valueOf(values[0]).intValue() > 5) {
                            result = 1;
                        } else if (Integer.valueOf(values[1]).intValue() < 2) {
                            result = 0;
                        } else if (Integer.valueOf(values[1]).intValue() > 2) {
                            result = 1;
                        } else if (Integer.valueOf(values[2]).intValue() < 4) {
                            result = 0;
                        } else if (Integer.valueOf(values[2]).intValue() > 4) {
                            result = 1;
                        }
                    }
                }
            }
        }

        // A device that is not Meizu returns false whatever the version.
        boolean needControl = isMeizu() && result != 0;
        AppMethodBeat.o(110878);
        return needControl;
    }

    /**
     * Return whether the rom is 360.
     *
     * @return true:360<br/>false:不是360
     */
    public static boolean is360Rom() {
        AppMethodBeat.i(110883);
        // Case-sensitive substring checks on the manufacturer.
        boolean is360 = Build.MANUFACTURER.contains("QiKU") || Build.MANUFACTURER.contains("360");
        AppMethodBeat.o(110883);
        return is360;
    }

    /**
     * Return the emui version.
     *
     * @return emui版本号，获取失败返回4.0
     */
    public static double getEmuiVersion() {
        AppMethodBeat.i(110897);
        try {
            String emuiVersion = getSystemProperty(KEY_EMUI_VERSION_NAME);
            // E.g. "EmotionUI_5.0" gives "5.0" and 5.0; without "_" indexOf is -1, so the whole
            // text is parsed. A null property or non-numeric text throws, is caught, and 4.0 is
            // returned.
            double version = Double.parseDouble(emuiVersion.substring(emuiVersion.indexOf("_") + 1));
            AppMethodBeat.o(110897);
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(110897);
        return 4.0;
    }

    /**
     * Return whether the rom is emui.
     *
     * @return true:是emui<br/>false:不是emui
     */
    public static boolean isEmuiRom() {
        AppMethodBeat.i(110889);
        String manufacturer = Build.MANUFACTURER;
        // Short-circuit order means getprop runs only when the manufacturer is neither huawei nor
        // honor.
        boolean isEmui = manufacturer.equalsIgnoreCase("huawei") ||
                manufacturer.equalsIgnoreCase("honor") ||
                !TextUtils.isEmpty(getSystemProperty(KEY_EMUI_VERSION_NAME));
        AppMethodBeat.o(110889);
        return isEmui;
    }

    /**
     * Return whether the rom is emui5.
     *
     * @return true:是emui5<br/>false:不是emui5
     */
    public static boolean isEmuiV5() {
        AppMethodBeat.i(110890);
        // EMUI is judged together with an Android release found exactly in mNougat, not from the
        // EMUI version itself.
        boolean emuiVersion = isEmuiRom() && isNougat();
        AppMethodBeat.o(110890);
        return emuiVersion;
    }

    private static boolean isNougat() {
        AppMethodBeat.i(110930);
        String osVersion = Build.VERSION.RELEASE;
        boolean nougat = mNougat.contains(osVersion);
        AppMethodBeat.o(110930);
        return nougat;
    }

    /**
     * Return whether the rom is smartisan.
     *
     * @return true:是smartisan<br/>false:不是
     */
    public static boolean isSmarttisanRom() {
        AppMethodBeat.i(110885);
        // Any non-empty value of this property counts, and each call spawns a getprop process.
        boolean isSmarttisan = !TextUtils.isEmpty(getSystemProperty("ro.smartisan.version"));
        AppMethodBeat.o(110885);
        return isSmarttisan;
    }

    /**
     * Return whether the rom is vivo.
     *
     * @return true:是vivo<br/>false:不是
     */
    public static boolean isVivoRom() {
        AppMethodBeat.i(110886);
        boolean isVivo = Build.MANUFACTURER.equalsIgnoreCase("vivo")
                || !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
        AppMethodBeat.o(110886);
        return isVivo;
    }

    /**
     * Return whether the rom is oppo.
     *
     * @return true:是oppo<br/>false:不是
     */
    public static boolean isOppoRom() {
        AppMethodBeat.i(110888);
        // Brand and manufacturer are lowercased before exact comparison; the getprop lookup runs
        // only if all four name checks fail.
        String brand = Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        boolean isOppo = manufacturer.equals("oneplus") || manufacturer.equals("oppo")
                || brand.equals("oppo") || brand.equals("realme")
                || !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"));
        AppMethodBeat.o(110888);
        return isOppo;
    }

    private static boolean isPhone(String[] cellNums) {
        AppMethodBeat.i(110891);
        String device = Build.BOARD;
        // A null board returns false before the loop; otherwise the first exact match returns
        // true.
        if (device == null) {
            AppMethodBeat.o(110891);
            return false;
        }
        for (String cellNum : cellNums) {
            if (device.equals(cellNum)) {
                AppMethodBeat.o(110891);
                return true;
            }
        }
        AppMethodBeat.o(110891);
        return false;
    }

    /**
     * 获取系统属性，读取失败返回null
     */
    public static String getSystemProperty(String propName) {
        AppMethodBeat.i(110868);
        String line;
        BufferedReader input = null;
        Process p = null;
        try {
            // Each call starts a separate getprop process and reads only its first line; readLine
            // gives null if the process wrote nothing. An IOException returns null, and the
            // finally block always destroys the process.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p
                    .getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e(TAG, "Unable to read sysprop " + propName, ex);
            AppMethodBeat.o(110868);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e(TAG, "Exception while closing InputStream", e);
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        AppMethodBeat.o(110868);
        return line;
    }

    // 检查是否有悬浮窗权限
    public static boolean checkFloatWindowPermission(Context context) {
        AppMethodBeat.i(110911);
        final int version = Build.VERSION.SDK_INT;
        boolean hasPermission;
        // From M on, canDrawOverlays decides, except on Meizu devices, which use the app-op check
        // at every version.
        if (version >= Build.VERSION_CODES.M && !isMeizu()) {
            hasPermission = commonRomPermissionCheck(context);
        } else {
            hasPermission = checkOp(context, OP_SYSTEM_ALERT_WINDOW);
        }
        AppMethodBeat.o(110911);
        return hasPermission;
    }

    /**
     * App-op code passed to the reflective AppOpsManager.checkOp in checkOp.
     */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    /**
     * 使用反射，来判断是否有悬浮窗权限，API 19以下直接返回true
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkOp(Context context, int op) {
        AppMethodBeat.i(110919);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // checkOp(int, int, String) is found by reflection and called with the calling uid
                // and package; any mode other than MODE_ALLOWED gives false, and a reflection
                // failure also gives false.
                Method method = AppOpsManager.class.getDeclaredMethod("checkOp", new Class[]{int.class, int.class, String.class});
                int property = (Integer) method.invoke(manager, new Object[]{op, Binder.getCallingUid(), context.getPackageName()});
                if (Integer.valueOf(property).intValue() != AppOpsManager.MODE_ALLOWED) {
                    AppMethodBeat.o(110919);
                    return false;
                } else {
                    AppMethodBeat.o(110919);
                    return true;
                }
            } catch (Exception e) {
                Log.e("RomUtils", Log.getStackTraceString(e));
                AppMethodBeat.o(110919);
                return false;
            }
        } else {
            Log.e("RomUtils", "Below API 19 cannot invoke!");
        }
        AppMethodBeat.o(110919);
        return true;
    }

    // 6.0以上使用此方法检测是否有悬浮窗权限
    private static boolean commonRomPermissionCheck(Context context) {
        AppMethodBeat.i(110917);
        // Starts as true, so if the reflective canDrawOverlays call fails, permission is reported
        // as granted; checkOp reports false on the same kind of failure.
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                Log.e("RomUtils", Log.getStackTraceString(e));
            }
        }
        AppMethodBeat.o(110917);
        return result;
    }

    /**
     * Request code used by every launch for a result here; it is public and not final, so
     * reassigning it changes the code that onActivityResult must match.
     */
    public static int ALERT_WINDOW_REQUEST_CODE = 2018;

    public static boolean startSafely(Activity activity, Intent it) {
        AppMethodBeat.i(110920);
        // Launches only when at least one activity resolves under MATCH_DEFAULT_ONLY, and returns
        // true only in that case.
        if (activity.getPackageManager().queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            activity.startActivityForResult(it, ALERT_WINDOW_REQUEST_CODE);
            AppMethodBeat.o(110920);
            return true;
        } else {
            Log.e("RomUtils", "Intent is not available! " + it);
        }
        AppMethodBeat.o(110920);
        return false;
    }

    public static void applyPermission(@NonNull FragmentActivity activity) {
        AppMethodBeat.i(110921);
        // A null tag makes startActivityForResult launch from the activity itself.
        applyPermission(activity, null);
        AppMethodBeat.o(110921);
    }

    /**
     * 跳转到申请悬浮窗权限界面
     */
    public static void applyPermission(@NonNull FragmentActivity activity, String fragmentTag) {
        AppMethodBeat.i(110923);
        final int version = Build.VERSION.SDK_INT;
        // Below M the first ROM check that passes picks the helper, so reordering changes which
        // helper a device matching several checks gets; a ROM matching none gets general settings.
        if (version < Build.VERSION_CODES.M) {
            if (isMIUI()) {
                MiuiUtils.applyMiuiPermission(activity, fragmentTag);
            } else if (isMeizu()) {
                FlymeUtils.applyPermission(activity, fragmentTag);
            } else if (isEmuiRom()) {
                EmuiUtils.applyPermission(activity, fragmentTag);
            } else if (is360Rom()) {
                QikuUtils.applyPermission(activity, fragmentTag);
            } else if (isVivoRom()) {
                VivoUtils.applyPermission(activity, fragmentTag);
            } else if (isOppoRom()) {
                OppoUtils.applyPermission(activity, fragmentTag);
            } else if (isSmarttisanRom()) {
                SmartisanUtils.applyPermission(activity, fragmentTag);
            } else {
                startActivityForResult(activity, new Intent(Settings.ACTION_SETTINGS), fragmentTag);
            }
        } else {
            // From M on the ROM type is not consulted.
            commonROMPermissionApply(activity, fragmentTag);
        }
        AppMethodBeat.o(110923);
    }

    private static void commonROMPermissionApply(FragmentActivity activity, String fragmentTag) {
        AppMethodBeat.i(110928);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // The package URI opens the overlay screen for this app directly. If launching
                // throws, general settings are opened instead.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                startActivityForResult(activity, intent, fragmentTag);
            } catch (Exception e) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(activity, intent, fragmentTag);
            }
        }
        AppMethodBeat.o(110928);
    }

    public static void startActivityForResult(FragmentActivity activity, Intent intent, String fragmentTag) {
        AppMethodBeat.i(110926);
        boolean hasHandle = false;
        // With a non-empty tag and a fragment currently found under it, the fragment launches, so
        // the result reaches the fragment; in every other case the activity launches.
        if (!TextUtils.isEmpty(fragmentTag)) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment != null) {
                fragment.startActivityForResult(intent, ALERT_WINDOW_REQUEST_CODE);
                hasHandle = true;
            }
        }
        if (!hasHandle) {
            activity.startActivityForResult(intent, ALERT_WINDOW_REQUEST_CODE);
        }
        AppMethodBeat.o(110926);
    }

    /**
     * 跳转到应用详情设置界面
     */
    public static void goToAppDetailSetting(FragmentActivity window, String fragmentTag) {
        AppMethodBeat.i(110929);
        try {
            // Always launches from the activity with the shared request code; if building or
            // starting the details screen throws, general settings opens instead.
            Uri packageURI = Uri.parse("package:" + window.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            window.startActivityForResult(intent, ALERT_WINDOW_REQUEST_CODE);
        } catch (Exception e) {
            window.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), ALERT_WINDOW_REQUEST_CODE);
        }
        AppMethodBeat.o(110929);
    }

    /**
     * 调取系统自带的自启动检测，区分rom
     */
    public static void goToAutoStartSetting(Context context) {
        AppMethodBeat.i(110909);
        // The intent has neither action nor component; only EMUI, checked first, or MIUI gives it
        // a component. Any exception from starting it, including on other ROMs, falls back to
        // general settings.
        Intent intent = new Intent();
        if (RomUtils.isEmuiRom()) {//华为
            ComponentName cn = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
            intent.setComponent(cn);
        } else if (RomUtils.isMIUI()) {//小米
            ComponentName cn = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            intent.setComponent(cn);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
        AppMethodBeat.o(110909);
    }
}
