/*
 * Connects a ChooseContactGroupActivity to its layout: each view is looked up by id under a root
 * view and written into the activity's fields, the confirm button gets a click handler that calls
 * sure(), and two strings are loaded from resources. unbind reverses this by nulling the view
 * fields and detaching the listener held in sureView. Only one unbind is allowed; a second call
 * finds target already null and throws.
 */
package com.branoro.luckymoney.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class ChooseContactGroupActivity_ViewBinding implements Unbinder {
  private ChooseContactGroupActivity target;

  private View sureView;

  @UiThread
  public ChooseContactGroupActivity_ViewBinding(ChooseContactGroupActivity target) {
    // Java requires this(...) first, so every binding is done before the trace calls here run.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(75496);
    AppMethodBeat.o(75496);
  }

  @UiThread
  public ChooseContactGroupActivity_ViewBinding(final ChooseContactGroupActivity target,
      View source) {
    AppMethodBeat.i(75497);
    this.target = target;

    View view;
    target.ll_selecteds = Utils.findRequiredViewAsType(source, R.id.ll_selecteds, "field 'll_selecteds'", RecyclerView.class);
    target.gv_members = Utils.findRequiredViewAsType(source, R.id.gv_members, "field 'gv_members'", PullToRefreshGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'sure'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    // Kept separately so unbind can remove the click listener even after btn_sure has been nulled.
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(74182);
        target.sure();
        AppMethodBeat.o(74182);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = view;
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", EditText.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.lm_tips_choose_ok = res.getString(R.string.lm_tips_choose_ok);
    target.lm_tips_choose_limit = res.getString(R.string.lm_tips_choose_limit);
    AppMethodBeat.o(75497);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppMethodBeat.i(75498);
    ChooseContactGroupActivity target = this.target;
    if (target == null) {
          // The trace exit is logged before throwing so the enter at the top of unbind stays
          // matched.
          AppMethodBeat.o(75498);throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only view fields are cleared; the two tips strings keep their values after unbind.
    target.ll_selecteds = null;
    target.gv_members = null;
    target.btn_sure = null;
    target.empty_layout = null;
    target.search_tv = null;

    sureView.setOnClickListener(null);
    sureView = null;

          AppMethodBeat.o(75498);}
}
