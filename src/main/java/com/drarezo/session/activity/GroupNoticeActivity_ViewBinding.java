/*
 * Fills the group notice activity's two view fields, the list and the refresh layout, by id from a
 * root view, and clears them again. The single-argument constructor uses the activity window's
 * decor view as that root. A missing view or one of the wrong type makes the lookup throw. unbind
 * nulls both fields and the stored target, so calling it a second time throws.
 */
package com.drarezo.session.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the activity only until unbind, whose null check guards against clearing twice.
 */
public class GroupNoticeActivity_ViewBinding implements Unbinder {
  private GroupNoticeActivity target;

  @UiThread
  public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(129882);
    AppMethodBeat.o(129882);
  }

  @UiThread
  public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target, View source) {
    AppMethodBeat.i(129884);
    this.target = target;

    // The list comes from the connect module's R class and the refresh layout from the wrap
    // module's.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.pull_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    AppMethodBeat.o(129884);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(129885);
    GroupNoticeActivity target = this.target;
    if (target == null) {
      AppMethodBeat.o(129885);
      throw new IllegalStateException("Bindings already cleared.");
    }

    // The target is cleared first, so the null check above catches a second unbind.
    this.target = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    AppMethodBeat.o(129885);
  }
}
