/*
 * Places the TextView from the cell view into an UnknownHolder's text field and removes it on
 * unbind. unbind must not be repeated: it nulls target on the first call and throws on any later
 * one.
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

public class V5ChatCellHolder$UnknownHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.UnknownHolder target;

  @UiThread
  public V5ChatCellHolder$UnknownHolder_ViewBinding(V5ChatCellHolder.UnknownHolder target,
      View source) {
    AppMethodBeat.i(122685);
    this.target = target;

    // A missing view fails at once with an IllegalStateException that quotes field 'text'.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    AppMethodBeat.o(122685);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(122686);
    V5ChatCellHolder.UnknownHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(122686);
      throw exception;
    }
    this.target = null;

    target.text = null;
    AppMethodBeat.o(122686);
  }
}
