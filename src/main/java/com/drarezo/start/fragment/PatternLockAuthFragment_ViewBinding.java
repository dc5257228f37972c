/*
 * Connects PatternLockAuthFragment's annotated view fields to views found in an inflated layout
 * and clears them again on unbind. The constructor must run after inflation and before the
 * fragment reads those fields, and unbind works only once.
 */
package com.drarezo.start.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class PatternLockAuthFragment_ViewBinding implements Unbinder {
  private PatternLockAuthFragment target;

  @UiThread
  public PatternLockAuthFragment_ViewBinding(PatternLockAuthFragment target, View source) {
    AppMethodBeat.i(70908);
    this.target = target;

    target.headerIV = Utils.findRequiredViewAsType(source, R.id.pattern_login_image, "field 'headerIV'", AppCompatImageView.class);
    target.tipTV = Utils.findRequiredViewAsType(source, R.id.pattern_login_tip, "field 'tipTV'", AppCompatTextView.class);
    target.lockView = Utils.findRequiredViewAsType(source, R.id.patter_lock_view, "field 'lockView'", PatternLockView.class);
    target.fingerprintTV = Utils.findRequiredViewAsType(source, R.id.fingerprint, "field 'fingerprintTV'", AppCompatTextView.class);
    target.forgetTV = Utils.findRequiredViewAsType(source, R.id.pattern_login_forget, "field 'forgetTV'", AppCompatTextView.class);
    target.changeTV = Utils.findRequiredViewAsType(source, R.id.pattern_login_change, "field 'changeTV'", AppCompatTextView.class);
    target.fingerprintLayout = Utils.findRequiredViewAsType(source, R.id.fingerprint_layout, "field 'fingerprintLayout'", RelativeLayout.class);
    AppMethodBeat.o(70908);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(70909);
    PatternLockAuthFragment target = this.target;
    if (target == null) {
        IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
        AppMethodBeat.o(70909);
        throw exception;
    }
    this.target = null;

    target.headerIV = null;
    target.tipTV = null;
    target.lockView = null;
    target.fingerprintTV = null;
    target.forgetTV = null;
    target.changeTV = null;
    target.fingerprintLayout = null;
    AppMethodBeat.o(70909);
  }
}
