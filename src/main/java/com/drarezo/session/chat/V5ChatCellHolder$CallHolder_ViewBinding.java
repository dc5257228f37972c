/*
 * Fills a CallHolder's text field with the TextView from the cell view and empties it on unbind.
 * unbind works once: it nulls target, so a repeat call hits the null check and throws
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

public class V5ChatCellHolder$CallHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.CallHolder target;

  @UiThread
  public V5ChatCellHolder$CallHolder_ViewBinding(V5ChatCellHolder.CallHolder target, View source) {
    AppMethodBeat.i(117569);
    this.target = target;

    // A missing view, or one that is not a TextView, throws IllegalStateException quoting field
    // 'text'.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    AppMethodBeat.o(117569);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(117570);
    V5ChatCellHolder.CallHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(117570);
      throw exception;
    }
    this.target = null;

    target.text = null;
    AppMethodBeat.o(117570);
  }
}
