/*
 * Assigns an ImageHolder's image and loading views from the cell view and clears them on unbind.
 * The loading view is cast to LoadingImageView, so the layout must use that widget under that id.
 * A binding can be unbound once; after that target is null and unbind throws.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daasuu.bl.R;
import com.drarezo.session.widget.LoadingImageView;
import com.branoro.agent.trace.core.AppMethodBeat;

public class V5ChatCellHolder$ImageHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.ImageHolder target;

  @UiThread
  public V5ChatCellHolder$ImageHolder_ViewBinding(V5ChatCellHolder.ImageHolder target, View source) {
    AppMethodBeat.i(73016);
    this.target = target;

    // The image id is taken from the same R class the holder's annotation uses.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.loading, "field 'loading'", LoadingImageView.class);
    AppMethodBeat.o(73016);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(73017);
    V5ChatCellHolder.ImageHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(73017);
      throw exception;
    }
    this.target = null;

    target.image = null;
    target.loading = null;
    AppMethodBeat.o(73017);
  }
}
