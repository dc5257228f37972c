/*
 * Binds the fingerprint_text TextView into FingerprintDialogFragment.authTipTV and clears it again
 * on unbind, with AppMethodBeat.i and o bracketing each method. findRequiredViewAsType fails when
 * the view is missing or has another type.
 */
package com.drarezo.start.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class FingerprintDialogFragment_ViewBinding implements Unbinder {
  private FingerprintDialogFragment target;

  @UiThread
  public FingerprintDialogFragment_ViewBinding(FingerprintDialogFragment target,
      View source) {
    AppMethodBeat.i(69881);
    this.target = target;

    target.authTipTV = Utils.findRequiredViewAsType(source, R.id.fingerprint_text, "field \'authTipTV\'", TextView.class);
    AppMethodBeat.o(69881);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(69882);
    FingerprintDialogFragment target = this.target;
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(69882);
      throw e1;
    }
    // Clearing target makes a second unbind throw "Bindings already cleared."
    this.target = null;

    target.authTipTV = null;
    AppMethodBeat.o(69882);
  }
}
