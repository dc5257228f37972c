/*
 * Fills a ZoomVideoHolder's left and right images, message text and right-side LinearLayout from
 * the cell view, and nulls all four on unbind. The message id comes from a separate R class, as in
 * the holder's annotation. The lookup order starts with left_img, not the holder's field order,
 * and only decides which fields are already set when a later lookup throws. unbind works once.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class V5ChatCellHolder$ZoomVideoHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.ZoomVideoHolder target;

  @UiThread
  public V5ChatCellHolder$ZoomVideoHolder_ViewBinding(V5ChatCellHolder.ZoomVideoHolder target,
      View source) {
    AppMethodBeat.i(49542);
    this.target = target;

    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, com.branoro.news.R.id.message, "field 'message'", TextView.class);
    target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", ImageView.class);
    // The view under this id must be a LinearLayout, or the lookup throws IllegalStateException
    // naming the field.
    target.view_chat_image_right_layout = Utils.findRequiredViewAsType(source, R.id.view_chat_image_right_layout, "field 'view_chat_image_right_layout'", LinearLayout.class);
    AppMethodBeat.o(49542);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(49543);
    V5ChatCellHolder.ZoomVideoHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(49543);
      throw exception;
    }
    this.target = null;

    target.left_img = null;
    target.message = null;
    target.right_img = null;
    target.view_chat_image_right_layout = null;
    AppMethodBeat.o(49543);
  }
}
