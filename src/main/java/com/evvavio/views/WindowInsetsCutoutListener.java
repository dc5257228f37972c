/*
 * When window insets are applied, reads the display cutout's safe top inset and stores it both in
 * the dual map fragment's cutoutTop and in the NavigateSDK config. The system window insets are
 * then consumed.
 */
package com.evvavio.views;

import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.dradebex.hgutils.hglog;
import com.velsanix.navigation.api.NavigateSDK;
import com.branoro.agent.trace.core.AppMethodBeat;

class WindowInsetsCutoutListener implements View.OnApplyWindowInsetsListener {

    final DXDualMapViewFragment dualMapFragment;

    WindowInsetsCutoutListener(DXDualMapViewFragment dualMapFragment) {
        this.dualMapFragment = dualMapFragment;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        AppMethodBeat.i(43179);
        // Any Throwable is logged and ignored, for example on API levels that lack
        // getDisplayCutout, so the insets are still consumed below.
        try {
            DisplayCutout dc = insets.getDisplayCutout();
            // With no cutout, cutoutTop and the config keep their previous values.
            if (dc != null) {
                dualMapFragment.cutoutTop = dc.getSafeInsetTop();
                NavigateSDK.getInstance().setConfig(NavigateSDK.ConfigType.CutoutTop, dualMapFragment.cutoutTop);
                hglog.d("适配刘海屏 mCutoutTop=%d", dualMapFragment.cutoutTop);
            }
        } catch (Throwable e) {
            hglog.d(e);
        }
        WindowInsets windowInsets = insets.consumeSystemWindowInsets();
        AppMethodBeat.o(43179);
        return windowInsets;
    }
}
