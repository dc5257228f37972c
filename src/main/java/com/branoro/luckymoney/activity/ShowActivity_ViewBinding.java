/*
 * Binds ShowActivity's fields and its back action. The two-argument constructor looks up six views
 * under the given root, wires back_tv to call clickBack, and loads six string resources into the
 * activity. unbind clears the view fields, removes the back view's listener and drops the stored
 * target, while the string fields keep their values. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.branoro.luckymoney.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  /**
   * Kept only so unbind can detach the click listener it sets.
   */
  private View backTv;

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(70866);
    AppMethodBeat.o(70866);
  }

  @UiThread
  public ShowActivity_ViewBinding(final ShowActivity target, View source) {
    AppMethodBeat.i(70867);
    this.target = target;

    // Each required lookup throws if its id is absent, naming the field in the message.
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.lm_show_footerbt = Utils.findRequiredViewAsType(source, R.id.lm_show_footerbt, "field 'lm_show_footerbt'", TextView.class);
    target.show_layout = Utils.findRequiredView(source, R.id.show_layout, "field 'show_layout'");
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    backTv = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap calls clickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(75983);
        target.clickBack();
        AppMethodBeat.o(75983);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.lm_luckymoney_detail = res.getString(R.string.lm_luckymoney_detail);
    target.lm_whose_luckymoney = res.getString(R.string.lm_whose_luckymoney);
    target.lm_whose_directional_luckymoney = res.getString(R.string.lm_whose_directional_luckymoney);
    target.lm_already_got = res.getString(R.string.lm_already_got);
    target.lm_luckymoney = res.getString(R.string.lm_luckymoney);
    target.lm_show_direct_members = res.getString(R.string.lm_show_direct_members);
    AppMethodBeat.o(70867);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppMethodBeat.i(70869);
    ShowActivity target = this.target;
    if (target == null) {
      IllegalStateException exp = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(70869);
      throw exp;
    }
    this.target = null;

    target.empty_layout = null;
    target.pullToRefreshListView = null;
    target.lm_show_footerbt = null;
    target.show_layout = null;
    target.title_layout = null;
    target.title_tv = null;

    // The listener is removed before backTv is dropped, so the view no longer holds a listener
    // that refers to the activity.
    backTv.setOnClickListener(null);
    backTv = null;
    AppMethodBeat.o(70869);
  }
}
