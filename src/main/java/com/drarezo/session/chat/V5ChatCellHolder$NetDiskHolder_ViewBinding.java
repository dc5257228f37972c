/*
 * Attaches a NetDiskHolder's share container, title and size views from the cell view and clears
 * them on unbind. The container is kept as a plain View, while title and size must be TextViews. A
 * binding is unbound only once; a repeat call throws because target is already null.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class V5ChatCellHolder$NetDiskHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.NetDiskHolder target;

  @UiThread
  public V5ChatCellHolder$NetDiskHolder_ViewBinding(V5ChatCellHolder.NetDiskHolder target,
      View source) {
    AppMethodBeat.i(130319);
    this.target = target;

    // A missing container throws before the two text views are looked up.
    target.container = Utils.findRequiredView(source, R.id.mc_skydrive_share_container, "field 'container'");
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.mc_skydrive_share_title, "field 'shareTitle'", TextView.class);
    target.shareSize = Utils.findRequiredViewAsType(source, R.id.mc_skydrive_share_size, "field 'shareSize'", TextView.class);
    AppMethodBeat.o(130319);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(130321);
    V5ChatCellHolder.NetDiskHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(130321);
      throw exception;
    }
    this.target = null;

    target.container = null;
    target.shareTitle = null;
    target.shareSize = null;
    AppMethodBeat.o(130321);
  }
}
