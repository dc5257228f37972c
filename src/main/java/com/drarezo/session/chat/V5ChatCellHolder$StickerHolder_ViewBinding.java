/*
 * Finds a StickerHolder's ImageView and stores it in the image field, then releases it on unbind.
 * One unbind is allowed; afterwards target is null and another call throws IllegalStateException.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daasuu.bl.R;
import com.branoro.agent.trace.core.AppMethodBeat;

public class V5ChatCellHolder$StickerHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.StickerHolder target;

  @UiThread
  public V5ChatCellHolder$StickerHolder_ViewBinding(V5ChatCellHolder.StickerHolder target,
      View source) {
    AppMethodBeat.i(113324);
    this.target = target;

    // The view must exist and be an ImageView, otherwise the library throws with a message naming
    // field 'image'.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    AppMethodBeat.o(113324);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(113325);
    V5ChatCellHolder.StickerHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(113325);
      throw exception;
    }
    this.target = null;

    target.image = null;
    AppMethodBeat.o(113325);
  }
}
