/*
 * Fills the activity's view fields from its layout and later clears them. The one-argument
 * constructor searches the window's decor view; the two-argument one looks up each id and keeps
 * the target so that unbind can null the same seven fields. Each method body is wrapped in
 * AppMethodBeat.i and o calls that share one number.
 */
package com.drarezo.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(83632);
    AppMethodBeat.o(83632);
  }

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target, View source) {
    AppMethodBeat.i(83636);
    this.target = target;

    // The icon id comes from butterknife.R, matching the activity's @BindView, while the other ids
    // use the app's R; a missing view makes the required lookup fail.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.linkAppImg = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.link_app_img, "field 'linkAppImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
    target.qrcodeView = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.qrcode, "field 'qrcodeView'", ImageView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.save_btn, "field 'saveBtn'", Button.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.share_btn, "field 'shareBtn'", Button.class);
    target.qrcodeArea = Utils.findRequiredView(source, com.branoro.connect.R.id.qrcode_area, "field 'qrcodeArea'");
    AppMethodBeat.o(83636);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(83640);
    MyQrCodeActivity target = this.target;
    // A second unbind finds target already null and throws; o is called first so the i call still
    // gets its matching o.
    if (target == null) {
      IllegalStateException localIllegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(83640);
      throw localIllegalStateException;
    }
    this.target = null;

    target.icon = null;
    target.linkAppImg = null;
    target.name = null;
    target.qrcodeView = null;
    target.saveBtn = null;
    target.shareBtn = null;
    target.qrcodeArea = null;
    AppMethodBeat.o(83640);
  }
}
