/*
 * Binds the TextInputEditText field of GroupNameActivity to the view with id group_name_et and
 * clears it again on unbind.
 */
package com.drarezo.session.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class GroupNameActivity_ViewBinding implements Unbinder {
  private GroupNameActivity target;

  @UiThread
  public GroupNameActivity_ViewBinding(GroupNameActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(105583);
    AppMethodBeat.o(105583);
  }

  @UiThread
  public GroupNameActivity_ViewBinding(GroupNameActivity target, View source) {
    AppMethodBeat.i(105584);
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not a TextInputEditText.
    target.groupNameET = Utils.findRequiredViewAsType(source, R.id.group_name_et, "field 'groupNameET'", TextInputEditText.class);
    AppMethodBeat.o(105584);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(105585);
    GroupNameActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(105585);
      throw e1;}
    this.target = null;

    target.groupNameET = null;
    AppMethodBeat.o(105585);
  }
}
