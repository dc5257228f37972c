/*
 * Connects ReceivedActivity to its layout and resources. It finds empty_layout and the
 * pull-to-refresh list under the given root and reads the lm_spread_year string from that root's
 * resources. No click listeners are set. unbind clears the two view fields once, leaves the string
 * in place, and throws if called a second time.
 */
package com.branoro.luckymoney.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class ReceivedActivity_ViewBinding implements Unbinder {
  private ReceivedActivity target;

  @UiThread
  public ReceivedActivity_ViewBinding(ReceivedActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(74078);
    AppMethodBeat.o(74078);
  }

  @UiThread
  public ReceivedActivity_ViewBinding(ReceivedActivity target, View source) {
    AppMethodBeat.i(74081);
    this.target = target;

    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    // findRequiredViewAsType throws when the id is missing or the view is not a
    // PullToRefreshListView.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The format string comes from the root view's context, so it follows that context's resource
    // configuration.
    target.lm_spread_year = res.getString(R.string.lm_spread_year);
    AppMethodBeat.o(74081);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(74083);
    ReceivedActivity target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(74083);
      throw exception;
    }
    // Clearing the target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.empty_layout = null;
    target.pullToRefreshListView = null;

    AppMethodBeat.o(74083);
  }
}
