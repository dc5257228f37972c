/*
 * Binds the pattern-lock tip fragment's create button and cancel text view from an inflated view,
 * then clears both again on unbind; each binding object can unbind only once.
 */
package com.drarezo.start.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class PatternLockTipFragment_ViewBinding implements Unbinder {
  private PatternLockTipFragment target;

  @UiThread
  public PatternLockTipFragment_ViewBinding(PatternLockTipFragment target, View source) {
    AppMethodBeat.i(112997);
    this.target = target;

    target.createBtn = Utils.findRequiredViewAsType(source, R.id.lock_tip_create, "field 'createBtn'", Button.class);
    // The cancel id comes from com.branoro.wrap.R, not the connect R class used for the create
    // button; a missing id or a view of another type makes the lookup fail.
    target.cancelTV = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.cancel, "field 'cancelTV'", TextView.class);
    AppMethodBeat.o(112997);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(112998);
    PatternLockTipFragment target = this.target;
    // A second unbind finds target already null and throws, so a binding cannot be cleared twice.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(112998);
      throw exception;
    }
    this.target = null;

    target.createBtn = null;
    target.cancelTV = null;

    AppMethodBeat.o(112998);
  }
}
