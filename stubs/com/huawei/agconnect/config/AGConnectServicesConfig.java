/*
 * Stand-in for Huawei AppGallery Connect's config reader (a vendor SDK that is not served). It
 * reads the app's meta-data (the key as written, e.g. "client/app_id"); null when it is not set.
 */
package com.huawei.agconnect.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AGConnectServicesConfig {

    private final Context context;

    private AGConnectServicesConfig(Context context) {
        this.context = context;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    public String getString(String path) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(path);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
