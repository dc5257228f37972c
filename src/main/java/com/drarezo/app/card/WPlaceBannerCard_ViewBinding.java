/*
 * Binds the banner card's three view fields to views found by id in a given root view, and clears
 * them again on unbind.
 */
package com.drarezo.app.card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.banner.BannerViewOne;

public class WPlaceBannerCard_ViewBinding implements Unbinder {
    private WPlaceBannerCard target;

    @UiThread
    public WPlaceBannerCard_ViewBinding(WPlaceBannerCard target, View source) {
        AppMethodBeat.i(61964);
        this.target = target;

        target.bv_main = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bv_main'", BannerViewOne.class);
        target.banner_layout = Utils.findRequiredView(source, R.id.banner_layout, "field 'banner_layout'");
        target.ll_bv_guide = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.indicator, "field 'll_bv_guide'", LinearLayout.class);
        AppMethodBeat.o(61964);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(61965);
        WPlaceBannerCard target = this.target;
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(61965);
            throw illegalStateException;
        }
        this.target = null;

        target.bv_main = null;
        target.banner_layout = null;
        target.ll_bv_guide = null;
        AppMethodBeat.o(61965);
    }
}
