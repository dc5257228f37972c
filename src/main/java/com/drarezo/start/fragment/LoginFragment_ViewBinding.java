/*
 * Attaches LoginFragment's view fields to the views of an inflated login layout and releases them
 * on unbind. The constructor resolves fourteen ids against the source view and writes each result
 * straight into the matching field of the fragment, and unbind sets those same fields to null. One
 * binding object serves one fragment instance, and unbind may be called only once.
 */
package com.drarezo.start.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    AppMethodBeat.i(117131);
    this.target = target;

    // Each typed lookup throws if its id is absent from the layout or the view found is not of the
    // named class, and the quoted field name appears in that error.
    target.logoLayout = Utils.findRequiredViewAsType(source, R.id.p_start_login_logo_layout, "field 'logoLayout'", RelativeLayout.class);
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.login_version, "field 'versionTV'", TextView.class);
    target.languageTV = Utils.findRequiredViewAsType(source, R.id.login_language, "field 'languageTV'", TextView.class);
    // languageLayout uses the untyped lookup, so any View subclass is accepted here, but a missing
    // id still fails.
    target.languageLayout = Utils.findRequiredView(source, R.id.layout_language, "field 'languageLayout'");
    target.loginHrefLeft = Utils.findRequiredViewAsType(source, R.id.login_href_left, "field 'loginHrefLeft'", LinearLayout.class);
    target.loginHrefCenter = Utils.findRequiredViewAsType(source, R.id.login_href_center, "field 'loginHrefCenter'", LinearLayout.class);
    target.loginHrefRight = Utils.findRequiredViewAsType(source, R.id.login_href_right, "field 'loginHrefRight'", LinearLayout.class);
    target.usernameET = Utils.findRequiredViewAsType(source, R.id.login_username_et, "field 'usernameET'", TextInputEditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'passwordET'", TextInputEditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login, "field 'loginBtn'", Button.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.login_input_layout, "field 'inputLayout'", LinearLayout.class);
    target.userClearBtn = Utils.findRequiredViewAsType(source, R.id.login_user_clear, "field 'userClearBtn'", ImageButton.class);
    target.pwdClearBtn = Utils.findRequiredViewAsType(source, R.id.login_pwd_clear, "field 'pwdClearBtn'", ImageButton.class);
    target.pwdShowBtn = Utils.findRequiredViewAsType(source, R.id.login_pwd_show, "field 'pwdShowBtn'", ImageButton.class);
    AppMethodBeat.o(117131);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(117135);
    LoginFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException without clearing anything
    // again.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(117135);
      throw exception;
    }
    this.target = null;

    // Every field set in the constructor is cleared here, so after unbind the fragment must not
    // use these views.
    target.logoLayout = null;
    target.versionTV = null;
    target.languageTV = null;
    target.languageLayout = null;
    target.loginHrefLeft = null;
    target.loginHrefCenter = null;
    target.loginHrefRight = null;
    target.usernameET = null;
    target.passwordET = null;
    target.loginBtn = null;
    target.inputLayout = null;
    target.userClearBtn = null;
    target.pwdClearBtn = null;
    target.pwdShowBtn = null;
    AppMethodBeat.o(117135);
  }
}
