/*
 * Connects WebActivity's WebView field to the web_view id found under a root view, and clears it
 * on unbind. Utils.findRequiredViewAsType throws if the view is missing or is not a WebView.
 */
package com.branoro.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Provides direct field/method binding to {@link WebActivity}
 */
public class WebActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null marks the binding as already cleared.
     */
    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // The one-argument form searches the whole window decor view.
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(81267);
        AppMethodBeat.o(81267);
    }

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        AppMethodBeat.i(81270);
        this.target = target;

        target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
        AppMethodBeat.o(81270);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppMethodBeat.i(81273);
        WebActivity target = this.target;
        // A second unbind finds null here and throws.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException(
                    "Bindings already cleared.");
            AppMethodBeat.o(81273);
            throw illegalStateException;
        }
        this.target = null;

        target.web_view = null;
        AppMethodBeat.o(81273);
    }
}
