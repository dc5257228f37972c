/*
 * Binds mRefreshLayout and emptyLayout of an AppStoreFragment from its view and clears them on
 * unbind; mRecyclerView is not bound here, as the fragment sets it itself. findRequiredView calls
 * fail if a view is missing. A second unbind throws IllegalStateException because the stored
 * target is nulled the first time, and the trace is closed before that throw.
 */
package com.drarezo.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class AppStoreFragment_ViewBinding implements Unbinder {
  private AppStoreFragment target;

  @UiThread
  public AppStoreFragment_ViewBinding(AppStoreFragment target, View source) {
    AppMethodBeat.i(94126);
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mRefreshLayout'", PullToRefreshRecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    AppMethodBeat.o(94126);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(94128);
    AppStoreFragment target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(94128);
      throw exception;
    }
    this.target = null;

    target.mRefreshLayout = null;
    target.emptyLayout = null;
    AppMethodBeat.o(94128);
  }
}
