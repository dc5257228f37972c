package com.drarezo.start.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  @UiThread
  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    AppMethodBeat.i(112729);
    this.target = target;

    // Each lookup fails if its id is missing from the layout or the view has another type, and the
    // string names the field in that error.
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", FrameLayout.class);
    target.adIV = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'adIV'", AppCompatImageView.class);
    target.splashInfoLayout = Utils.findRequiredViewAsType(source, R.id.splash_info_layout, "field 'splashInfoLayout'", RelativeLayout.class);
    target.copyRightTV = Utils.findRequiredViewAsType(source, R.id.splash_copy_right, "field 'copyRightTV'", TextView.class);
    target.skip_tips = Utils.findRequiredViewAsType(source, R.id.skip_tips, "field 'skip_tips'", TextView.class);
    AppMethodBeat.o(112729);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(112730);
    SplashFragment target = this.target;
    // A second unbind finds target already null and throws, so the binding can be cleared only
    // once.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(112730);
      throw exception;
    }
    this.target = null;

    // All five fields are nulled so the fragment keeps no references to views of a destroyed
    // layout; any later use of them fails until the fragment is bound again.
    target.adLayout = null;
    target.adIV = null;
    target.splashInfoLayout = null;
    target.copyRightTV = null;
    target.skip_tips = null;

    AppMethodBeat.o(112730);
  }
}
