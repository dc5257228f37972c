/*
 * Binds the chat photo fragment's view fields to views found in a root view, and later clears
 * them. The constructor looks up each required view by id, checks its class and stores it in the
 * matching field of the fragment. The unbind method sets those same fields back to null. The
 * constructor must run first, and unbind may run only once: a second unbind throws.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class ChatPhotoFragment_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind. A null value marks the bindings as already cleared,
   * which unbind checks.
   */
  private ChatPhotoFragment target;

  @UiThread
  public ChatPhotoFragment_ViewBinding(ChatPhotoFragment target, View source) {
    AppMethodBeat.i(44760);
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view is not of
    // the requested class. A layout that lacks any of these ten views therefore fails here.
    target.photoListView = Utils.findRequiredViewAsType(source, R.id.photo_recycler_view, "field 'photoListView'", RecyclerView.class);
    target.no_pictures = Utils.findRequiredViewAsType(source, R.id.no_pictures, "field 'no_pictures'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.sendPhotoBtn = Utils.findRequiredViewAsType(source, R.id.send_photo, "field 'sendPhotoBtn'", McButton.class);
    target.openGalleryBtn = Utils.findRequiredViewAsType(source, R.id.open_gallery, "field 'openGalleryBtn'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, com.branoro.news.R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.previewNumberTv = Utils.findRequiredViewAsType(source, R.id.preview_number_tv, "field 'previewNumberTv'", TextView.class);
    target.previewCheckbox = Utils.findRequiredViewAsType(source, R.id.preview_checkbox, "field 'previewCheckbox'", McCheckBox.class);
    target.previewBar = Utils.findRequiredViewAsType(source, R.id.preview_bar, "field 'previewBar'", ConstraintLayout.class);
    target.imageEdit = Utils.findRequiredViewAsType(source, R.id.p_session_image_edit, "field 'imageEdit'", TextView.class);
    AppMethodBeat.o(44760);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(44762);
    ChatPhotoFragment target = this.target;
    if (target == null) {
      // The matching o call runs before the throw, so the i call above still gets its pair when a
      // repeated unbind fails.
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(44762);
      throw e;
    }
    // Clearing target first sends any later unbind down the exception path above. The field resets
    // then drop the fragment's references to the bound views.
    this.target = null;
    target.photoListView = null;
    target.no_pictures = null;
    target.checkbox = null;
    target.sendPhotoBtn = null;
    target.openGalleryBtn = null;
    target.cancelBtn = null;
    target.previewNumberTv = null;
    target.previewCheckbox = null;
    target.previewBar = null;
    target.imageEdit = null;
    AppMethodBeat.o(44762);
  }
}
