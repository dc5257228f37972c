/*
 * Connects an AudioCallHolder's text field to the TextView inside the cell view, then detaches it
 * on unbind. The constructor must run before unbind. unbind may run only once, because it nulls
 * target and a second call throws.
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

public class V5ChatCellHolder$AudioCallHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.AudioCallHolder target;

  @UiThread
  public V5ChatCellHolder$AudioCallHolder_ViewBinding(V5ChatCellHolder.AudioCallHolder target,
      View source) {
    AppMethodBeat.i(78947);
    this.target = target;

    // Throws IllegalStateException naming field 'text' if the view is absent or is not a TextView,
    // so a wrong layout fails here rather than later.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    AppMethodBeat.o(78947);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(78949);
    V5ChatCellHolder.AudioCallHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(78949);
      throw exception;
    }
    this.target = null;

    target.text = null;
    AppMethodBeat.o(78949);
  }
}
