/*
 * Connects the eight @BindView fields of LoginSelectActivity to their views and clears them again.
 * The one-argument constructor looks up views under the activity window's decor view, while the
 * two-argument constructor takes any root view that holds the ids. unbind sets every bound field
 * back to null and gives up its reference to the activity, so the binding can be used for only one
 * bind and unbind cycle.
 */
package com.drarezo.start.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class LoginSelectActivity_ViewBinding implements Unbinder {
  private LoginSelectActivity target;

  @UiThread
  public LoginSelectActivity_ViewBinding(LoginSelectActivity target) {
    // Passes the window decor view as the root, so all ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(128729);
    AppMethodBeat.o(128729);
  }
  @UiThread
  public LoginSelectActivity_ViewBinding(LoginSelectActivity target, View source) {
    AppMethodBeat.i(128730);
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops the bind, so layout
    // changes must keep these ids and types.
    target.tvPwdLogin = Utils.findRequiredViewAsType(source, R.id.tv_pwdLogin, "field 'tvPwdLogin'", TextView.class);
    target.tvFaceLogin = Utils.findRequiredViewAsType(source, R.id.tv_faceLogin, "field 'tvFaceLogin'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.svLoginSelect = Utils.findRequiredViewAsType(source, R.id.sv_loginSelect, "field 'svLoginSelect'", ScrollView.class);
    target.tvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
    AppMethodBeat.o(128730);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(128731);
    LoginSelectActivity target = this.target;
    // A second unbind finds the target already null and throws "Bindings already cleared.".
    if (target == null) {
      IllegalStateException error = new IllegalStateException("Bindings already cleared."); AppMethodBeat.o(128731); throw error;
    }
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.tvPwdLogin = null;
    target.tvFaceLogin = null;
    target.ivLogo = null;
    target.tvUsername = null;
    target.tvVersion = null;
    target.tvLanguage = null;
    target.svLoginSelect = null;
    target.tvOtherLogin = null;
    AppMethodBeat.o(128731);
  }
}
