/*
 * ButterKnife binding for V5MeFragment. The constructor finds each view by id in the inflated root
 * and assigns it to the fragment's package-private fields, and unbind sets them back to null. Each
 * lookup throws if an id is missing or the view has the wrong type, so the layout must contain all
 * fourteen views. AppMethodBeat.i and AppMethodBeat.o bracket both methods with matching ids on
 * every exit.
 */
package com.drarezo.me.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.me.widget.ZoomInScrollView;
import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class V5MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it, which marks the bindings as released.
   */
  private V5MeFragment target;

  @UiThread
  public V5MeFragment_ViewBinding(V5MeFragment target, View source) {
    AppMethodBeat.i(97965);
    this.target = target;

    target.editTV = Utils.findRequiredViewAsType(source, R.id.me_edit, "field 'editTV'", AppCompatTextView.class);
    target.qrcodeIV = Utils.findRequiredViewAsType(source, R.id.me_qrcode, "field 'qrcodeIV'", AppCompatImageView.class);
    target.mailTV = Utils.findRequiredViewAsType(source, R.id.me_mail, "field 'mailTV'", AppCompatTextView.class);
    target.walletTV = Utils.findRequiredViewAsType(source, R.id.me_wallet, "field 'walletTV'", AppCompatTextView.class);
    target.favoriteTV = Utils.findRequiredViewAsType(source, R.id.me_favorite, "field 'favoriteTV'", AppCompatTextView.class);
    target.settingTV = Utils.findRequiredViewAsType(source, R.id.me_setting, "field 'settingTV'", AppCompatTextView.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.me_head, "field 'headIV'", AppCompatImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'nameTV'", AppCompatTextView.class);
    target.sexIV = Utils.findRequiredViewAsType(source, R.id.me_sex, "field 'sexIV'", AppCompatImageView.class);
    target.meInfoLayout = Utils.findRequiredViewAsType(source, R.id.me_info_layout, "field 'meInfoLayout'", RelativeLayout.class);
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.nav_signature, "field 'stateTV'", EmojiconTextView.class);
    target.zoomInScrollView = Utils.findRequiredViewAsType(source, R.id.me_layout, "field 'zoomInScrollView'", ZoomInScrollView.class);
    target.meHeaderInfoLayout = Utils.findRequiredViewAsType(source, R.id.me_header_info_layout, "field 'meHeaderInfoLayout'", LinearLayout.class);
    // placeholder is used only as a plain View, so it needs no type check.
    target.placeholder = Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    AppMethodBeat.o(97965);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(97968);
    V5MeFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      // Called before throwing so this exit also closes the AppMethodBeat.i call above.
      AppMethodBeat.o(97968);
      throw exception;
    } else {
      // Cleared before the fields, so any later unbind sees the released state and throws.
      this.target = null;
      target.editTV = null;
      target.qrcodeIV = null;
      target.mailTV = null;
      target.walletTV = null;
      target.favoriteTV = null;
      target.settingTV = null;
      target.headIV = null;
      target.nameTV = null;
      target.sexIV = null;
      target.meInfoLayout = null;
      target.stateTV = null;
      target.zoomInScrollView = null;
      target.meHeaderInfoLayout = null;
      target.placeholder = null;
      AppMethodBeat.o(97968);
    }
  }
}
