/*
 * Binds a sticker row holder's image and name fields to their views in the item layout, and clears
 * them again on unbind. The constructor looks up each view by id and requires it to have the
 * expected type. unbind nulls the stored target before clearing the fields, so a second call
 * throws.
 */
package com.drarezo.sticker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.sticker.R;
import com.branoro.agent.trace.core.AppMethodBeat;

public class StickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StickerAdapter.ViewHolder target;

  @UiThread
  public StickerAdapter$ViewHolder_ViewBinding(StickerAdapter.ViewHolder target, View source) {
    // Each method is bracketed by AppMethodBeat.i and AppMethodBeat.o calls that share one number.
    AppMethodBeat.i(26353);
    this.target = target;

    target.stickerImage = Utils.findRequiredViewAsType(source, R.id.sticker_image, "field 'stickerImage'", ImageView.class);
    target.stickerName = Utils.findRequiredViewAsType(source, R.id.sticker_name, "field 'stickerName'", TextView.class);
    AppMethodBeat.o(26353);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(26354);
    StickerAdapter.ViewHolder target = this.target;
    if (target == null) {
      // The exit call with the matching number runs before the throw, so the enter and exit calls
      // stay paired on this path too.
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(26354);
      throw e1;
    }
    this.target = null;

    target.stickerImage = null;
    target.stickerName = null;
    AppMethodBeat.o(26354);
  }
}
