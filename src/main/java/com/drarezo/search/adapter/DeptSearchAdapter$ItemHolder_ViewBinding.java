/*
 * Binds the avatar, name, arrow and checkbox of a department search row to
 * DeptSearchAdapter.ItemHolder, and clears them on unbind. Setup and teardown are opened and
 * closed by matching AppMethodBeat calls. Clearing the target makes a second unbind throw.
 */
package com.drarezo.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class DeptSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * A null target marks bindings that have already been cleared.
   */
  private DeptSearchAdapter.ItemHolder target;

  @UiThread
  public DeptSearchAdapter$ItemHolder_ViewBinding(DeptSearchAdapter.ItemHolder target,
      View source) {
    AppMethodBeat.i(109047);
    this.target = target;
    // Each lookup fails if its id is absent from the department row layout. The quoted name only
    // labels the error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    AppMethodBeat.o(109047);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(109049);
    DeptSearchAdapter.ItemHolder target = this.target;
    if (target == null) {
      // The trace exit call comes before the throw so the enter and exit calls stay paired.
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(109049);
      throw illegalStateException;
    }
    // Cleared first, so a repeated call hits the throwing branch.
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.arrow = null;
    target.checkbox = null;
    AppMethodBeat.o(109049);
  }
}
