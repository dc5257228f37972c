/*
 * Connects a photo-strip row's three views to its holder and lets them be released again. The
 * constructor finds the image, check box and duration label in the inflated row and stores them on
 * the holder. unbind clears those fields and the binding's own reference, and can succeed only
 * once.
 */
package com.drarezo.session.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daasuu.bl.R;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ChatHorizontalPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatHorizontalPhotoAdapter.ViewHolder target;

  @UiThread
  public ChatHorizontalPhotoAdapter$ViewHolder_ViewBinding(ChatHorizontalPhotoAdapter.ViewHolder target, View source) {
    AppMethodBeat.i(55552);
    this.target = target;

    // Each lookup throws an exception naming the field if the row has no view with that id or the
    // view has a different type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.check_btn, "field 'checkBtn'", McCheckBox.class);
    target.duration = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.duration, "field 'duration'", TextView.class);
    AppMethodBeat.o(55552);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(55553);
    ChatHorizontalPhotoAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already null and throws instead of clearing again.
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(55553);
      throw e1;
    }
    this.target = null;

    target.image = null;
    target.checkBtn = null;
    target.duration = null;
    AppMethodBeat.o(55553);
  }
}
