/*
 * Binds the RecyclerView with id list into RoamingFileActivity's list field and clears that field
 * again on unbind.
 */
package com.drarezo.session.roaming;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class RoamingFileActivity_ViewBinding implements Unbinder {
  private RoamingFileActivity target;

  @UiThread
  public RoamingFileActivity_ViewBinding(RoamingFileActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(91789);
    AppMethodBeat.o(91789);
  }

  @UiThread
  public RoamingFileActivity_ViewBinding(RoamingFileActivity target, View source) {
    AppMethodBeat.i(91792);
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails if the layout has no R.id.list view or if that
    // view is not a RecyclerView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    AppMethodBeat.o(91792);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(91793);
    RoamingFileActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(91793);
      throw e1;
    }
    this.target = null;

    target.list = null;
    AppMethodBeat.o(91793);
  }
}
