/*
 * Binds an app search row's avatar, name and add button into its holder and clears them in unbind,
 * which may run only once.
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

public class AppSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  private AppSearchAdapter.ItemHolder target;

  @UiThread
  public AppSearchAdapter$ItemHolder_ViewBinding(AppSearchAdapter.ItemHolder target, View source) {
    AppMethodBeat.i(103388);
    this.target = target;

    // avatar takes its id from com.branoro.wrap.R and the others from com.branoro.connect.R. These
    // must match the holder's annotations.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
    // btnAdd must be a Button, or the lookup fails.
    target.btnAdd = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.btn_add, "field 'btnAdd'", Button.class);
    AppMethodBeat.o(103388);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppMethodBeat.i(103389);
    AppSearchAdapter.ItemHolder target = this.target;
    // A second unbind throws IllegalStateException after closing the trace call.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(103389);
      throw exception;
    }
    // The target is detached first so that any later unbind hits the null check above.
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.btnAdd = null;
    AppMethodBeat.o(103389);
  }
}
