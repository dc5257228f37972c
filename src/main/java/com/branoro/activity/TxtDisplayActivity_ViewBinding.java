/*
 * Connects TxtDisplayActivity's content and reload views to views found under a root view, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws when either view is missing or
 * has the wrong type.
 */
package com.branoro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

/**
 * Provides direct field/method binding to {@link TxtDisplayActivity}
 */
public class TxtDisplayActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private TxtDisplayActivity target;

    @UiThread
    public TxtDisplayActivity_ViewBinding(TxtDisplayActivity target) {
        // The one-argument form searches the whole window decor view, so the layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(121410);
        AppMethodBeat.o(121410);
    }

    @UiThread
    public TxtDisplayActivity_ViewBinding(TxtDisplayActivity target, View source) {
        AppMethodBeat.i(121411);
        this.target = target;

        // The content id comes from com.branoro.news.R and tv_reload from com.branoro.connect.R. Each
        // must match the activity's @BindView.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.tvReload = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.tv_reload, "field 'tvReload'", TextView.class);
        AppMethodBeat.o(121411);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppMethodBeat.i(121412);
        // A second unbind finds null here and throws.
        TxtDisplayActivity target = this.target;
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException(
                    "Bindings already cleared.");
            AppMethodBeat.o(121412);
            throw illegalStateException;
        }
        // Dropped before the fields are cleared, so the binder counts as cleared from this point.
        this.target = null;

        target.content = null;
        target.tvReload = null;
        AppMethodBeat.o(121412);
    }
}
