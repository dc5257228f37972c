/*
 * ButterKnife view binding for V5SessionFragment. The constructor finds the refresh layout and the
 * recycler view under the given root and writes them into the fragment's fields. unbind clears
 * those fields and the target reference, so it works only once.
 */
package com.drarezo.session.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class V5SessionFragment_ViewBinding implements Unbinder {
  private V5SessionFragment target;

  @UiThread
  public V5SessionFragment_ViewBinding(V5SessionFragment target, View source) {
    AppMethodBeat.i(126239);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain both views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    AppMethodBeat.o(126239);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(126240);
    V5SessionFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(126240);
      throw e1;
    }
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    AppMethodBeat.o(126240);
  }
}
