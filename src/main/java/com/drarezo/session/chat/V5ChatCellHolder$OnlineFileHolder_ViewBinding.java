/*
 * Sets an OnlineFileHolder's text field to the TextView found in the cell view and clears it on
 * unbind. The pairing works once: unbind nulls target, so calling it twice throws
 * IllegalStateException.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;

public class V5ChatCellHolder$OnlineFileHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.OnlineFileHolder target;

  @UiThread
  public V5ChatCellHolder$OnlineFileHolder_ViewBinding(V5ChatCellHolder.OnlineFileHolder target,
      View source) {
    AppMethodBeat.i(28782);
    this.target = target;

    // The description string is what the library's exception message quotes when this view is
    // missing or is not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    AppMethodBeat.o(28782);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(28783);
    V5ChatCellHolder.OnlineFileHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(28783);
      throw exception;
    }
    this.target = null;

    target.text = null;
    AppMethodBeat.o(28783);
  }
}
