/*
 * Links StickerFragment's four view fields to the inflated layout and clears them again. The
 * constructor looks up each view by id with findRequiredViewAsType, which throws if the view is
 * missing or of the wrong type; the error names the field given in the description string. unbind
 * sets the fields to null and works only once per binding.
 */
package com.drarezo.sticker.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarezo.sticker.R;
import com.drarezo.widget.indicator.PageIndicatorView;
import com.branoro.agent.trace.core.AppMethodBeat;

public class StickerFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are set. unbind sets this to null, and a second unbind detects that
     * null.
     */
    private StickerFragment target;

    @UiThread
    public StickerFragment_ViewBinding(StickerFragment target, View source) {
        AppMethodBeat.i(29634);
        this.target = target;
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
        AppMethodBeat.o(29634);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(29635);
        StickerFragment target = this.target;
        if (target == null) {
            // The exception is created first so the same-numbered o call runs before the throw, as
            // it does on the normal exit.
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(29635);
            throw exception;
        } else {
            this.target = null;
            target.pager = null;
            target.tabLayout = null;
            target.progressBar = null;
            target.indicator = null;
            AppMethodBeat.o(29635);
        }
    }
}
