/*
 * Supplies a PlaceHolder's text field with its TextView from the cell view and empties it on
 * unbind. Unbinding twice is an error: the first call nulls target and the second throws.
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

public class V5ChatCellHolder$PlaceHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.PlaceHolder target;

  @UiThread
  public V5ChatCellHolder$PlaceHolder_ViewBinding(V5ChatCellHolder.PlaceHolder target, View source) {
    AppMethodBeat.i(52918);
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    AppMethodBeat.o(52918);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(52919);
    V5ChatCellHolder.PlaceHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(52919);
      throw exception;
    }
    // target is cleared before the holder's field; the local copy keeps the holder reachable for
    // that last assignment.
    this.target = null;

    target.text = null;
    AppMethodBeat.o(52919);
  }
}
