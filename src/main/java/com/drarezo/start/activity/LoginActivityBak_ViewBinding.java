/*
 * Connects the fields of a LoginActivityBak to the views of its layout and later clears them. A
 * constructor looks up each view by id in a source view and stores it in the matching target
 * field. By default the source is the activity's window decor view. unbind sets every one of those
 * fields back to null. Each instance binds one target once and can be unbound once.
 */
package com.drarezo.start.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class LoginActivityBak_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private LoginActivityBak target;

  @UiThread
  public LoginActivityBak_ViewBinding(LoginActivityBak target) {
    // Java requires the delegating call to come first, so all views are bound before the
    // AppMethodBeat calls below run.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(54791);
    AppMethodBeat.o(54791);
  }

  @UiThread
  public LoginActivityBak_ViewBinding(LoginActivityBak target, View source) {
    AppMethodBeat.i(54795);
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type. Every id below must therefore exist in the source view with the
    // listed class.
    target.login_username_et = Utils.findRequiredViewAsType(source, R.id.login_username_et, "field 'login_username_et'", EditText.class);
    target.login_password_et = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'login_password_et'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.login_can_not = Utils.findRequiredViewAsType(source, R.id.login_can_not, "field 'login_can_not'", TextView.class);
    target.login_forget_password = Utils.findRequiredViewAsType(source, R.id.login_forget_password, "field 'login_forget_password'", TextView.class);
    target.tv_gesture_tips = Utils.findRequiredViewAsType(source, R.id.tv_gesture_tips, "field 'tv_gesture_tips'", TextView.class);

    target.login_user_clear = Utils.findRequiredViewAsType(source, R.id.login_user_clear, "field 'login_user_clear'", ImageButton.class);
    target.login_pwd_clear = Utils.findRequiredViewAsType(source, R.id.login_pwd_clear, "field 'login_pwd_clear'", ImageButton.class);
    target.login_pwd_show = Utils.findRequiredViewAsType(source, R.id.login_pwd_show, "field 'login_pwd_show'", ImageButton.class);
    target.login_scrollview = Utils.findRequiredViewAsType(source, R.id.login_scrollview, "field 'login_scrollview'", ScrollView.class);

    target.code_layout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'code_layout'", LinearLayout.class);
    target.login_img_code = Utils.findRequiredViewAsType(source, R.id.login_img_code, "field 'login_img_code'", ImageView.class);
    target.login_code_et = Utils.findRequiredViewAsType(source, R.id.login_code_et, "field 'login_code_et'", EditText.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.login_logo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'login_logo'", ImageView.class);


    // Looked up without a type check and stored as a plain View.
    target.layout_safe_first_recognize = Utils.findRequiredView(source, R.id.layout_safe_first_recognize, "field 'layout_safe_first_recognize'");
    target.login_href_left = Utils.findRequiredViewAsType(source, R.id.login_href_left, "field 'login_href_left'", LinearLayout.class);
    target.login_href_center = Utils.findRequiredViewAsType(source, R.id.login_href_center, "field 'login_href_center'", LinearLayout.class);
    target.login_href_right = Utils.findRequiredViewAsType(source, R.id.login_href_right, "field 'login_href_right'", LinearLayout.class);

    AppMethodBeat.o(54795);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(54797);
    // Copied to a local so its fields can still be cleared after this.target is set to null.
    LoginActivityBak target = this.target;
    // A second unbind call throws; AppMethodBeat.o runs before the throw so it stays paired with
    // the i call above.
    if (target == null) {
      IllegalStateException localIllegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(54797);
      throw localIllegalStateException;
    }
    // Nulled first so that any later unbind fails at the check above.
    this.target = null;

    // Dropping each reference means the target no longer keeps these views reachable after
    // unbinding.
    target.login_username_et = null;
    target.login_password_et = null;
    target.login = null;
    target.login_can_not = null;
    target.login_forget_password = null;
    target.tv_gesture_tips = null;

    target.login_user_clear = null;
    target.login_pwd_clear = null;
    target.login_pwd_show = null;
    target.login_scrollview = null;
    target.code_layout = null;
    target.login_img_code = null;
    target.login_code_et = null;
    target.version = null;
    target.login_logo = null;

    target.layout_safe_first_recognize = null;
    target.login_href_left = null;
    target.login_href_center = null;
    target.login_href_right = null;
    AppMethodBeat.o(54797);
  }
}
