/*
 * Assigns GuidePageActivity's five view fields from a view tree and clears them again on unbind.
 * Each lookup goes through Utils.findRequiredViewAsType, which fails binding when an id is absent
 * or has the wrong view type. The one-argument constructor binds from the window's decor view, and
 * unbind nulls the target and every field. A second unbind throws.
 */
package com.drarezo.start.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.rd.PageIndicatorView;

public class GuidePageActivity_ViewBinding implements Unbinder {
    private GuidePageActivity target;

    @UiThread
    public GuidePageActivity_ViewBinding(GuidePageActivity target) {
        // Uses the decor view, so binding must come after setContentView has installed
        // activity_guide_page.
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(124697);
        AppMethodBeat.o(124697);
    }

    @UiThread
    public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
        AppMethodBeat.i(124698);
        this.target = target;

        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        // back_tv's id comes from the com.branoro.wrap R class while the other ids come from
        // com.branoro.connect, matching the field annotations.
        target.back_tv = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.back_tv, "field 'back_tv'", TextView.class);
        target.guide_button = Utils.findRequiredViewAsType(source, R.id.guide_button, "field 'guide_button'", Button.class);
        target.guide_skip = Utils.findRequiredViewAsType(source, R.id.guide_skip, "field 'guide_skip'", TextView.class);
        target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
        AppMethodBeat.o(124698);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(124700);
        GuidePageActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // fields again.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(124700);
            throw illegalStateException;
        }
        // The target reference is dropped before its fields are nulled.
        this.target = null;

        target.view_pager = null;
        target.back_tv = null;
        target.guide_button = null;
        target.guide_skip = null;
        target.pageIndicatorView = null;
        AppMethodBeat.o(124700);
    }
}
