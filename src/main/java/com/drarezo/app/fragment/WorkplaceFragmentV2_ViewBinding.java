/*
 * Fills the four view fields of WorkplaceFragmentV2 from the inflated layout and clears them on
 * unbind, which may happen only once.
 */
package com.drarezo.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WorkplaceFragmentV2_ViewBinding implements Unbinder {
  private WorkplaceFragmentV2 target;

  @UiThread
  public WorkplaceFragmentV2_ViewBinding(WorkplaceFragmentV2 target, View source) {
    AppMethodBeat.i(103137);
    this.target = target;

    // This id comes from a different R class than the other three. findRequiredViewAsType throws
    // if the view is missing or of another type.
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'pullRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.card_list, "field 'mRecyclerView'", RecyclerView.class);
    target.cateTitle = Utils.findRequiredView(source, com.branoro.connect.R.id.cate_title, "field 'cateTitle'");
    target.btnMore = Utils.findRequiredView(source, com.branoro.connect.R.id.btn_more, "field 'btnMore'");
    AppMethodBeat.o(103137);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(103138);
    WorkplaceFragmentV2 target = this.target;
    // A second unbind throws IllegalStateException. The closing trace call runs before the throw,
    // so each opening call still gets its match.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(103138);
      throw exception;
    }
    // The target is cleared before its fields, so a repeated call fails at the check above.
    this.target = null;

    target.pullRefreshLayout = null;
    target.mRecyclerView = null;
    target.cateTitle = null;
    target.btnMore = null;
    AppMethodBeat.o(103138);
  }
}
