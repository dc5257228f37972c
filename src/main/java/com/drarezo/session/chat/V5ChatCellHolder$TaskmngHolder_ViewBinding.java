/*
 * Resolves a TaskmngHolder's icon, title and description views, stores them in its fields and
 * clears them in the same order on unbind. The lookups use the same ids and types as the
 * ShareHolder binding. After the single allowed unbind, target is null and further calls throw.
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

public class V5ChatCellHolder$TaskmngHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.TaskmngHolder target;

  @UiThread
  public V5ChatCellHolder$TaskmngHolder_ViewBinding(V5ChatCellHolder.TaskmngHolder target,
      View source) {
    AppMethodBeat.i(122504);
    this.target = target;

    // icon must be an ImageView and the other two TextViews; any mismatch throws
    // IllegalStateException naming the field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.description, "field 'description'", TextView.class);
    AppMethodBeat.o(122504);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(122505);
    V5ChatCellHolder.TaskmngHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(122505);
      throw exception;
    }
    this.target = null;

    target.icon = null;
    target.title = null;
    target.description = null;
    AppMethodBeat.o(122505);
  }
}
