/*
 * Binds the activity's pull-to-refresh view into its mRefreshLayout field and clears that field
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one searches any given root. A binding can be unbound only once.
 */
package com.drarezo.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class AppCommentActivity_ViewBinding implements Unbinder {

    /**
     * Stays set until unbind runs; a null value marks bindings that have already been cleared.
     */
    private AppCommentActivity target;

    @UiThread
    public AppCommentActivity_ViewBinding(AppCommentActivity target) {
        // Searches from the decor view, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(50128);
        AppMethodBeat.o(50128);
    }

    @UiThread
    public AppCommentActivity_ViewBinding(AppCommentActivity target, View source) {
        AppMethodBeat.i(50129);
        this.target = target;

        // ButterKnife fails with an error naming the field if the view is missing or is not a
        // PullToRefreshRecyclerView.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mRefreshLayout'", PullToRefreshRecyclerView.class);
        AppMethodBeat.o(50129);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(50130);
        AppCommentActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing again.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(50130);
            throw illegalStateException;
        }
        // The target is cleared before the field, so any later unbind call hits the exception
        // above.
        this.target = null;

        target.mRefreshLayout = null;
        AppMethodBeat.o(50130);
    }
}
