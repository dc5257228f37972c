/*
 * Looks up the four views of a FileHolder (icon, name, size, state) and assigns them to its
 * fields; unbind nulls them all in the same order. The ids come from three R classes, each
 * matching the class the holder's annotation uses for that field. unbind works once per binding
 * object.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;

public class V5ChatCellHolder$FileHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.FileHolder target;

  @UiThread
  public V5ChatCellHolder$FileHolder_ViewBinding(V5ChatCellHolder.FileHolder target, View source) {
    AppMethodBeat.i(108339);
    this.target = target;

    // Lookups run in field order and stop at the first missing or mistyped view, throwing
    // IllegalStateException that names that field; earlier fields stay set.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.size, "field 'size'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.state, "field 'state'", TextView.class);
    AppMethodBeat.o(108339);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(108340);
    V5ChatCellHolder.FileHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(108340);
      throw exception;
    }
    this.target = null;

    target.icon = null;
    target.name = null;
    target.size = null;
    target.state = null;
    AppMethodBeat.o(108340);
  }
}
