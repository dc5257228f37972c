/*
 * Moves a RelativeLayout clear of a display cutout and then returns the insets with their system
 * window insets consumed. If the insets carry a cutout with any nonzero safe inset, each side's
 * margin becomes that inset plus 5dp. If there is no cutout, or all its insets are zero, the
 * margins are left unchanged.
 */
package com.evvavio.views.component;

import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class SearchViewInsetsListener implements View.OnApplyWindowInsetsListener {

    final RelativeLayout layout;
    final DXSearchView searchView;

    SearchViewInsetsListener(DXSearchView searchView, RelativeLayout layout){
        this.searchView = searchView;
        this.layout = layout;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        AppMethodBeat.i(44550);
        // Any Throwable from reading the cutout or casting the layout params is logged and
        // swallowed, so the insets are still consumed and returned.
        try {
            final DisplayCutout cutout = insets.getDisplayCutout();
            if (null != cutout) {
                final int left = cutout.getSafeInsetLeft();
                final int top = cutout.getSafeInsetTop();
                final int right = cutout.getSafeInsetRight();
                final int bottom = cutout.getSafeInsetBottom();
                hglog.d(left, top, right, bottom, "适配刘海屏");
                // Example: a top inset of 80px with zeros elsewhere, where dpToPx(5) yields 15,
                // gives margins of 15, 95, 15 and 15.
                if ((left + top + right + bottom) > 0) {
                    final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.layout.getLayoutParams();
                    final int padding = UiUtils.dpToPx(5);
                    layoutParams.setMargins(left + padding, top + padding, right + padding, bottom + padding);
                }
            }
        } catch (Throwable e){
            hglog.d(e);
        }
        // Consumption happens on every path, whether or not a cutout was found.
        final WindowInsets consumed = insets.consumeSystemWindowInsets();
        AppMethodBeat.o(44550);
        return consumed;
    }

}
