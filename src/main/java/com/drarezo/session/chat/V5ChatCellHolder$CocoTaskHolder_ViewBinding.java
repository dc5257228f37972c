/*
 * Binds a CocoTaskHolder's title and summary TextViews from the cell view, in that order, and
 * releases both on unbind. The two ids come from different R classes, each the one the holder's
 * annotations name. Once unbind has run, target stays null and any later unbind throws.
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

public class V5ChatCellHolder$CocoTaskHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.CocoTaskHolder target;

  @UiThread
  public V5ChatCellHolder$CocoTaskHolder_ViewBinding(V5ChatCellHolder.CocoTaskHolder target,
      View source) {
    AppMethodBeat.i(103761);
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // If title resolved but summary is missing, the throw leaves title already assigned on the
    // holder.
    target.summary = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.summary, "field 'summary'", TextView.class);
    AppMethodBeat.o(103761);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(103762);
    V5ChatCellHolder.CocoTaskHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(103762);
      throw exception;
    }
    this.target = null;

    target.title = null;
    target.summary = null;
    AppMethodBeat.o(103762);
  }
}
