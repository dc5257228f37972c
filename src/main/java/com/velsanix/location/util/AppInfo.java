/*
 * Reads the app's label, version name, package name and signing-certificate fingerprint through
 * the Android Context and PackageManager. The first three are cached in static fields after the
 * first successful lookup, so later calls ignore the Context passed in. Every method catches its
 * own exceptions, logs them and falls back to the cached value or an empty string. Each exit path
 * calls AppMethodBeat.o with the same id passed to AppMethodBeat.i.
 */
package com.velsanix.location.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.security.MessageDigest;

public class AppInfo {

    /**
     * An empty string marks appName and versionName as not yet loaded; packageName starts as null,
     * so its check tests for both null and empty.
     */
    static String appName = "";
    static String packageName;
    static String versionName = "";

    /**
     * 获取当前应用程序名称
     * 
     * @param context
     * @return 当前应用程序名称
     */
    public static String getAppName(Context context) {
        AppMethodBeat.i(26080);
        try {
            // If the lookup throws, appName stays empty and the lookup is retried on the next
            // call.
            if (!"".equals(appName)) {
                AppMethodBeat.o(26080);
                return appName;
            } else {
                PackageManager packageManager =
                        context.getPackageManager();
                appName =
                        (String) packageManager.getApplicationLabel(
                                packageManager.getApplicationInfo(
                                        context.getPackageName(), 0));
                AppMethodBeat.o(26080);
                return appName;
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        AppMethodBeat.o(26080);
        return appName;
    }

    /**
     * 获取当前应用程序的版本名称
     * 
     * @param context
     * @return 当前应用程序版本名称
     */
    public static String getVersionName(Context context) {
        AppMethodBeat.i(26081);
        try {
            if (!"".equals(versionName)) {
                AppMethodBeat.o(26081);
                return versionName;
            } else {
                // If the package reports a null versionName, null is stored; since null is not
                // equal to "", later calls return null without looking it up again.
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                AppMethodBeat.o(26081);
                return versionName;
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        AppMethodBeat.o(26081);
        return versionName;
    }

    /**
     * 获取当前应用程序包名
     *
     * @param context
     */
    public static String getPackageName2(Context context) {
        AppMethodBeat.i(26083);
        try {
            if (packageName != null && !"".equals(packageName)) {
                AppMethodBeat.o(26083);
                return packageName;
            } else {
                // The name is taken from the application context, so any Context of the app gives
                // the same cached name.
                packageName = context.getApplicationContext().getPackageName();
                AppMethodBeat.o(26083);
                return packageName;
            }
        } catch (Throwable e) {
            Logger.log(e);
        }
        AppMethodBeat.o(26083);
        return packageName;

    }

    /**
     * Colon-separated, upper-case SHA1 of the app's first signing certificate.
     */
    public static String getSignatureHash(Context context) {
        AppMethodBeat.i(26085);
        try {
            context.getPackageName();
            Signature[] signatures = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] cert;
            // Only the first certificate is hashed; an empty signatures array returns an empty
            // string.
            if (signatures.length != 0) {
                cert = signatures[0].toByteArray();
            } else {
                AppMethodBeat.o(26085);
                return "";
            }
            MessageDigest md = MessageDigest.getInstance("SHA1");
            cert = md.digest(cert);
            String hexStrig = "";
            for (int i = 0; i < cert.length; i++) {
                // Prefixing "00" and keeping the last two characters pads each byte to two hex
                // digits: 0x0a gives "a", then "00a", then "0a". A colon follows every byte,
                // including the last, so a 20-byte SHA1 yields 60 characters ending in ":".
                String appendString = "00" + Integer.toString(cert[i] & 0xff, 16);
                hexStrig += appendString.substring(appendString.length() - 2) + ":";
            }
            Logger.log("MY KEY HASH:" + hexStrig);
            String result = hexStrig.toUpperCase();
            AppMethodBeat.o(26085);
            return result;
        } catch (Exception e) {
            Logger.log(e);
        }
        AppMethodBeat.o(26085);
        return "";
    }
}
