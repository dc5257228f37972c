/*
 * Wires the view fields of ChooseActivity to views in its layout and releases them again. The
 * one-argument constructor binds against the activity's window decor view, and the two-argument
 * one looks up each view by id, so a missing view makes binding fail at construction time. unbind
 * clears every bound field and the stored target, and a second call throws. Each method is wrapped
 * in a matching AppMethodBeat.i and AppMethodBeat.o pair that share one number.
 */
package com.drarezo.contacts.choose;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class ChooseActivity_ViewBinding implements Unbinder {
  private ChooseActivity target;

  @UiThread
  public ChooseActivity_ViewBinding(ChooseActivity target) {
    // Java requires the delegating call first, so every lookup finishes before this constructor's
    // own AppMethodBeat pair runs.
    this(target, target.getWindow().getDecorView());
      AppMethodBeat.i(49020);
      AppMethodBeat.o(49020);
  }

  @UiThread
  public ChooseActivity_ViewBinding(ChooseActivity target, View source) {
      AppMethodBeat.i(49021);
    this.target = target;

    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.selectedCount = Utils.findRequiredViewAsType(source, R.id.selected_count, "field 'selectedCount'", TextView.class);
    // This id and contentFrame's come from com.branoro.wrap.R, not from the app's own R.
    target.scaleButton = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.scale_button, "field 'scaleButton'", FrameLayout.class);
    target.selectedList = Utils.findRequiredViewAsType(source, R.id.selected_list, "field 'selectedList'", RecyclerView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
    // Unlike the typed lookups above, these two fields are bound as plain View, so no cast to a
    // widget class is checked.
    target.multipleBottomBar = Utils.findRequiredView(source, R.id.multiple_bottom_bar, "field 'multipleBottomBar'");
    target.contentFrame = Utils.findRequiredView(source, com.branoro.wrap.R.id.content_frame, "field 'contentFrame'");
      AppMethodBeat.o(49021);
  }

  @Override
  @CallSuper
  public void unbind() {
      AppMethodBeat.i(49022);
    ChooseActivity target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      // The exit call is made before throwing, so the i/o pair stays matched on the failure path
      // too.
      AppMethodBeat.o(49022);
      throw exception;
    }
    // Clearing the target before nulling the fields makes any later unbind call reach the
    // exception above.
    this.target = null;

    target.constraintLayout = null;
    target.selectedCount = null;
    target.scaleButton = null;
    target.selectedList = null;
    target.okBtn = null;
    target.multipleBottomBar = null;
    target.contentFrame = null;
      AppMethodBeat.o(49022);
  }
}
