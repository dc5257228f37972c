/*
 * Copies the base_url string resource into a RecommendAdapter. The View form only forwards its
 * view's context to the Context form, and unbind has nothing to clear.
 */
package com.branoro.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class RecommendAdapter_ViewBinding implements Unbinder {

    @Deprecated
    @UiThread
    public RecommendAdapter_ViewBinding(RecommendAdapter target, View source) {
        this(target, source.getContext());
        AppMethodBeat.i(6195);
        AppMethodBeat.o(6195);
    }

    @UiThread
    public RecommendAdapter_ViewBinding(RecommendAdapter target, Context context) {
        AppMethodBeat.i(6196);
        Resources res = context.getResources();
        // The adapter's own constructor reads the same resource into this field.
        target.base_url = res.getString(R.string.base_url);
        AppMethodBeat.o(6196);
    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
