/*
 * Fills the three annotated view fields of AfterEffectActivity by looking up each required id in a
 * root view, which defaults to the window's decor view, and unbind sets them back to null. Each
 * constructor and unbind is wrapped in a pair of AppMethodBeat.i and AppMethodBeat.o calls that
 * share one id.
 */
package com.branoro.web.camera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class AfterEffectActivity_ViewBinding implements Unbinder {
    private AfterEffectActivity target;

    @UiThread
    public AfterEffectActivity_ViewBinding(AfterEffectActivity target) {
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(98127);
        AppMethodBeat.o(98127);
    }

    @UiThread
    public AfterEffectActivity_ViewBinding(AfterEffectActivity target, View source) {
        AppMethodBeat.i(98131);
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field if the id is missing or the
        // view is of a different type.
        target.rg_palette = Utils.findRequiredViewAsType(source, R.id.rg_palette, "field 'rg_palette'", RadioGroup.class);
        target.iv_palette_paint = Utils.findRequiredViewAsType(source, R.id.iv_palette_paint, "field 'iv_palette_paint'", ImageView.class);
        target.iv_origin_pic = Utils.findRequiredViewAsType(source, R.id.iv_origin_pic, "field 'iv_origin_pic'", ImageView.class);
        AppMethodBeat.o(98131);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(98134);
        AfterEffectActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            // AppMethodBeat.o is called before the throw, so this path still closes its matching i
            // call.
            AppMethodBeat.o(98134);
            throw illegalStateException;
        }
        this.target = null;

        target.rg_palette = null;
        target.iv_palette_paint = null;
        target.iv_origin_pic = null;

        AppMethodBeat.o(98134);
    }
}
