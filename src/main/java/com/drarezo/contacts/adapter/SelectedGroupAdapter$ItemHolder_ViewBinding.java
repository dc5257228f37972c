/*
 * Attaches an ItemHolder's avatar, name and remove-button fields to the views with the matching
 * ids inside its row view, and detaches them again on unbind. The constructor fills the holder's
 * fields at once. unbind may run only once: it clears the stored target, so a second call finds
 * null and throws.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class SelectedGroupAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SelectedGroupAdapter.ItemHolder target;

  @UiThread
  public SelectedGroupAdapter$ItemHolder_ViewBinding(SelectedGroupAdapter.ItemHolder target,
      View source) {
    AppMethodBeat.i(131094);
    this.target = target;

    // Each lookup throws if the row view lacks that id or the view found has another type, so the
    // row layout must hold all three views.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
    target.removeBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.remove_btn, "field 'removeBtn'", ImageView.class);
    AppMethodBeat.o(131094);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(131095);
    SelectedGroupAdapter.ItemHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(131095);
      throw exception;
    }
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.removeBtn = null;
    AppMethodBeat.o(131095);
  }
}
