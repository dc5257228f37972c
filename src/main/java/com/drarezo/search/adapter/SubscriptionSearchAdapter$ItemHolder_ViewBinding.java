/*
 * Looks up the avatar, name and subscribe button of a subscription search row by resource id,
 * stores them in SubscriptionSearchAdapter.ItemHolder, and nulls them again on unbind.
 */
package com.drarezo.search.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class SubscriptionSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SubscriptionSearchAdapter.ItemHolder target;

  @UiThread
  public SubscriptionSearchAdapter$ItemHolder_ViewBinding(SubscriptionSearchAdapter.ItemHolder target,
      View source) {
    AppMethodBeat.i(111845);
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the layout lacks the id or the
    // view has a different type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
    target.btnSubscribe = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.btn_add, "field 'btnSubscribe'", Button.class);
    AppMethodBeat.o(111845);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(111846);
    SubscriptionSearchAdapter.ItemHolder target = this.target;
    // Unbinding twice throws; AppMethodBeat.o is called before the throw to close the matching i
    // call.
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(111846);
      throw e1;
    }
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.btnSubscribe = null;
    AppMethodBeat.o(111846);
  }
}
