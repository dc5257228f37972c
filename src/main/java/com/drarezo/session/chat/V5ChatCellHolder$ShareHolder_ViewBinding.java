/*
 * Binds a ShareHolder's icon, title and description from the cell view and clears the three fields
 * on unbind. icon and title share one R class and description uses another, matching the holder.
 * icon must be an ImageView and the others TextViews. unbind works once per binding.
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

public class V5ChatCellHolder$ShareHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.ShareHolder target;

  @UiThread
  public V5ChatCellHolder$ShareHolder_ViewBinding(V5ChatCellHolder.ShareHolder target, View source) {
    AppMethodBeat.i(31167);
    this.target = target;

    // A failed lookup throws here and stops the constructor, so later fields stay null while
    // earlier ones are set.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.description, "field 'description'", TextView.class);
    AppMethodBeat.o(31167);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(31168);
    V5ChatCellHolder.ShareHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(31168);
      throw exception;
    }
    this.target = null;

    target.icon = null;
    target.title = null;
    target.description = null;
    AppMethodBeat.o(31168);
  }
}
