/*
 * Looks up a VideoHolder's thumbnail, progress button and size label from the cell view and clears
 * them on unbind. The progress button must be a VideoProgressButton. size comes from a second R
 * class, as in the holder's annotation. unbind may run once, after which target is null and unbind
 * throws.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.VideoProgressButton;

public class V5ChatCellHolder$VideoHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.VideoHolder target;

  @UiThread
  public V5ChatCellHolder$VideoHolder_ViewBinding(V5ChatCellHolder.VideoHolder target, View source) {
    AppMethodBeat.i(119774);
    this.target = target;

    // Lookups go in field order; the first failure throws and leaves the rest unassigned.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.progressBtn = Utils.findRequiredViewAsType(source, R.id.progress_btn, "field 'progressBtn'", VideoProgressButton.class);
    target.size = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.size, "field 'size'", TextView.class);
    AppMethodBeat.o(119774);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(119775);
    V5ChatCellHolder.VideoHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(119775);
      throw exception;
    }
    this.target = null;

    target.thumbnail = null;
    target.progressBtn = null;
    target.size = null;
    AppMethodBeat.o(119775);
  }
}
