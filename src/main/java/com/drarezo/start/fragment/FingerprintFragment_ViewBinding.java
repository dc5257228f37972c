/*
 * Connects FingerprintFragment's four view fields to views found in an inflated layout and clears
 * them again on unbind. The constructor looks up each id in the source view and casts it to the
 * field's type. unbind sets the fields to null and may run only once for each instance.
 */
package com.drarezo.start.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class FingerprintFragment_ViewBinding implements Unbinder {
  private FingerprintFragment target;

  @UiThread
  public FingerprintFragment_ViewBinding(FingerprintFragment target, View source) {
    AppMethodBeat.i(56783);
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view found is not of the
    // requested type, and the quoted field name appears in the error.
    target.headIV = Utils.findRequiredViewAsType(source, R.id.iv_unlock_head, "field 'headIV'", ImageView.class);
    target.fingerLogoIV = Utils.findRequiredViewAsType(source, R.id.iv_finger_logo, "field 'fingerLogoIV'", AppCompatImageView.class);
    target.tipsTV = Utils.findRequiredViewAsType(source, R.id.tv_finger_unlock_tips, "field 'tipsTV'", TextView.class);
    target.otherIV = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'otherIV'", TextView.class);
    AppMethodBeat.o(56783);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(56788);
    FingerprintFragment target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(56788);
      throw exception;
    }
    // Clearing target first means a second unbind hits the null check above and throws.
    this.target = null;

    target.headIV = null;
    target.fingerLogoIV = null;
    target.tipsTV = null;
    target.otherIV = null;
    AppMethodBeat.o(56788);
  }
}
