/*
 * Binds a TextHolder's text field to the McLinkTextView in the cell view and clears it on unbind.
 * The cast is to McLinkTextView, so a plain TextView under that id makes the lookup throw. unbind
 * works once.
 */
package com.drarezo.session.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.agent.trace.core.AppMethodBeat;

public class V5ChatCellHolder$TextHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.TextHolder target;

  @UiThread
  public V5ChatCellHolder$TextHolder_ViewBinding(V5ChatCellHolder.TextHolder target, View source) {
    AppMethodBeat.i(125633);
    this.target = target;

    // TextHolder's constructor calls setHighlightColor on this field right after binding, so this
    // lookup must succeed first.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", McLinkTextView.class);
    AppMethodBeat.o(125633);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(125634);
    V5ChatCellHolder.TextHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(125634);
      throw exception;
    }
    this.target = null;

    target.text = null;
    AppMethodBeat.o(125634);
  }
}
