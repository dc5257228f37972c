/*
 * Stands in for Beta, the upgrade and hot-fix part of the Bugly SDK (com.tencent.bugly), a vendor
 * service that is not run here: the switches and listeners the app sets are kept; no upgrade or
 * patch is ever offered, so the listeners are not called.
 */
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

public class Beta {
    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canNotifyUserRestart;
    public static boolean canAutoPatch;
    public static boolean setPatchRestartOnScreenOff;
    public static String strNotificationDownloading = "Downloading";
    public static UpgradeStateListener upgradeStateListener;
    public static BetaPatchListener betaPatchListener;

    /** The hot-fix loader is installed at attachBaseContext; with no patch there is nothing to load. */
    public static void installTinker() {
    }
}
