/*
 * Binds SendedActivity's fields. The two-argument constructor looks up the pull-to-refresh list
 * and the empty layout under the given root and loads three string resources into the activity.
 * unbind clears the two view fields and the stored target, while the string fields keep their
 * values.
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

public class SendedActivity_ViewBinding implements Unbinder {
  private SendedActivity target;

  @UiThread
  public SendedActivity_ViewBinding(SendedActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(71241);
    AppMethodBeat.o(71241);
  }

  @UiThread
  public SendedActivity_ViewBinding(SendedActivity target, View source) {
    AppMethodBeat.i(71243);
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");

    Context context = source.getContext();
    Resources res = context.getResources();
    target.lm_my_send_luckymoney = res.getString(R.string.lm_my_send_luckymoney);
    target.lm_total_sended = res.getString(R.string.lm_total_sended);
    target.lm_spread_year = res.getString(R.string.lm_spread_year);
    AppMethodBeat.o(71243);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppMethodBeat.i(71246);
    SendedActivity target = this.target;
    // Because the first unbind clears target, calling unbind a second time throws.
    if (target == null) {
      IllegalStateException exp = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(71246);
      throw exp;
    }
    this.target = null;

    target.pullToRefreshListView = null;
    target.empty_layout = null;
    AppMethodBeat.o(71246);
  }
}
