/*
 * Looks up the seven views of one show-list row by id and stores them in a
 * ShowListAdapter.ViewHolder, then clears them again on unbind. The constructor fills every field
 * and fails if a required view is absent or has another type. unbind nulls the fields and may run
 * only once per binding. Each method is bracketed by AppMethodBeat.i/o calls that share a number.
 */
package com.branoro.luckymoney.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class ShowListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowListAdapter.ViewHolder target;

  @UiThread
  public ShowListAdapter$ViewHolder_ViewBinding(ShowListAdapter.ViewHolder target, View source) {
    AppMethodBeat.i(69631);
    this.target = target;

    // The quoted description only names the field in the error raised when the id is missing or
    // the view has the wrong class.
    target.name = Utils.findRequiredViewAsType(source, R.id.lm_show_name, "field 'name'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.lm_show_money, "field 'amount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.lm_show_time, "field 'time'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.lm_show_message, "field 'message'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.lm_show_head, "field 'head'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.lm_show_type, "field 'type'", ImageView.class);
    target.bestluck = Utils.findRequiredViewAsType(source, R.id.lm_show_bestluck, "field 'bestluck'", ImageView.class);
    AppMethodBeat.o(69631);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(69632);
    ShowListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws; AppMethodBeat.o is called before the
    // throw, as on the normal path, so the i/o pair stays balanced.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(69632);
      throw exception;
    }
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.name = null;
    target.amount = null;
    target.time = null;
    target.message = null;
    target.head = null;
    target.type = null;
    target.bestluck = null;
    AppMethodBeat.o(69632);
  }
}
