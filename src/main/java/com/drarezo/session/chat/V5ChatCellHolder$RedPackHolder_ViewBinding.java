/*
 * Binds a RedPackHolder's title, subtitle and type TextViews from the cell view and nulls them on
 * unbind. title uses the imported R class and the other two use another, as the holder's
 * annotations do. unbind may run once; a second call finds target null and throws.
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

public class V5ChatCellHolder$RedPackHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.RedPackHolder target;

  @UiThread
  public V5ChatCellHolder$RedPackHolder_ViewBinding(V5ChatCellHolder.RedPackHolder target,
      View source) {
    AppMethodBeat.i(36345);
    this.target = target;

    // Views are resolved in declaration order; the first one that is missing or of the wrong type
    // throws, leaving any earlier field already filled.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.subtitle, "field 'subtitle'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.type, "field 'type'", TextView.class);
    AppMethodBeat.o(36345);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(36348);
    V5ChatCellHolder.RedPackHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(36348);
      throw exception;
    }
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.type = null;
    AppMethodBeat.o(36348);
  }
}
