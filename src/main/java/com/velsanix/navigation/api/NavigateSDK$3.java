/*
 * Permission result callback that finishes engine setup. On hasPermission it detects whether the
 * bundled map data is encrypted, sets the engine parameters and initialises EvvaVio with the SDK
 * context. It then registers the SDK's event listener, starts building decision and hands the root
 * navigation fragment to initListener. On noPermission, initListener receives NotEnoughPermission
 * instead.
 */
package com.velsanix.navigation.api;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.map.fragment.DXNavigationViewControler;
import com.evvavio.api.EvvaVio;
import com.evvavio.permission.PermissionCallback;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

class NavigateSDK$3 implements PermissionCallback {
    final NavigateSDK sdk;

    NavigateSDK$3(NavigateSDK navigateSDK) {
        this.sdk = navigateSDK;
    }

    /**
     * hasAllGranted is only logged, and setup runs on every call.
     */
    @Override // com.evvavio.permission.PermissionCallback
    public void hasPermission(List<String> list, boolean hasAllGranted) {
        AppMethodBeat.i(30207);
        hglog.wtf("%s, %b", hgutils.toString(list), Boolean.valueOf(hasAllGranted));
        String isCrypt = "true";
        try {
            // a plain "map" folder in the bundle means the map data is not encrypted
            String[] bundleEntries = this.sdk.context.getAssets().list("EvvaVio.bundle");
            int length = bundleEntries.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    isCrypt = "true";
                    break;
                }
                String entry = bundleEntries[i];
                hglog.d(entry);
                if ("map".equals(entry)) {
                    isCrypt = "false";
                    hglog.wtf("没有加密，isCrypt=false");
                    isCrypt = "false";
                    break;
                }
                i++;
            }
        } catch (Throwable e) {
            hglog.d(e);
        }
        // The app config URL comes from SDK config and falls back to the build constant.
        String config = this.sdk.getConfig(NavigateSDK.ConfigType.appConfigUrl, com.velsanix.navigation.navigationsdk.BuildConfig.APP_CONFIG_URL);
        hglog.d("%s", config);
        EvvaVio instance = EvvaVio.getInstance();
        // Debug mode follows whether hglog debug output is enabled.
        SystemConfig.getInstance().setIsDebug(hglog.isEnableD());
        instance.setParam("isCrypt", isCrypt);
        instance.setParam("simulate", "false");
        instance.setParam("Token", this.sdk.token);
        instance.setParam("AutoNavigation", "true");
        instance.setParam("wbrs", "true");
        // Falls back to the literal "UserId" when no user id is configured.
        instance.setParam("userId", this.sdk.getConfig(NavigateSDK.ConfigType.UserId, "UserId"));
        instance.setParam("mainCss", "main_blue");
        instance.setParam("permissionSettingPage", "" + 1);
        instance.setParam("appConfigUrl", config);
        instance.setParam("aMapType", "1");
        instance.setParam("configSource", "0");
        instance.setParam("QRCodeScanActivity", "com.skateboard.zxinglib.CaptureActivity");
        // Parameters are set before InitWithApp. The listener is registered before
        // startBuildingDecided, so it is in place when building decision begins.
        instance.InitWithApp(this.sdk.context, null);
        instance.setEvvaVioListener(this.sdk.evvaVioListener);
        instance.startBuildingDecided();
        // The root fragment is cast to DXNavigationViewControler, given the logging attach
        // listener and passed to onInitialization.
        DXNavigationViewControler dXNavigationViewControler = (DXNavigationViewControler) instance.getRootFragment();
        dXNavigationViewControler.setAttachListener(new NavigateSDK$3$1(this));
        hglog.wtf("callback OnInitialization(%s)", dXNavigationViewControler);
        if (this.sdk.initListener != null) {
            // Exceptions from onInitialization are logged and do not escape this callback.
            try {
                this.sdk.initListener.onInitialization(dXNavigationViewControler);
            } catch (Throwable e) {
                hglog.d(e);
            }
        }
        AppMethodBeat.o(30207);
    }

    @Override // com.evvavio.permission.PermissionCallback
    public void noPermission(List<String> list, boolean hasChecked) {
        AppMethodBeat.i(30208);
        hglog.wtf("%s, %b", hgutils.toString(list), Boolean.valueOf(hasChecked));
        // hasChecked is only logged, and the error is reported with a fixed message whenever a
        // listener is set.
        int i = NavigateSDK.ErrorCode.NotEnoughPermission;
        hglog.wtf("callback OnInitializationError(%d, %s)", Integer.valueOf(i), "缺少权限");
        if (this.sdk.initListener != null) {
            try {
                this.sdk.initListener.onInitializationError(i, "缺少权限");
            } catch (Throwable e) {
                hglog.d(e);
            }
        }
        AppMethodBeat.o(30208);
    }
}
