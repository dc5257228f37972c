/*
 * Binds the five view fields of OrganizationAdapter.DeptHolder to children of a department row
 * view, and clears them again on unbind. The constructor looks up each view by id with
 * Utils.findRequiredViewAsType and stores the holder as target. unbind() nulls those fields and
 * the target, so a second unbind is rejected.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;

public class OrganizationAdapter$DeptHolder_ViewBinding implements Unbinder {
  private OrganizationAdapter.DeptHolder target;

  @UiThread
  public OrganizationAdapter$DeptHolder_ViewBinding(OrganizationAdapter.DeptHolder target,
      View source) {
    AppMethodBeat.i(123231);
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    // name and userCount use ids from a different R class than icon and checkbox, and the row
    // layout must contain every one of them.
    target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
    target.userCount = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.user_count, "field 'userCount'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.arrow, "field 'arrow'", AppCompatImageView.class);
    AppMethodBeat.o(123231);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(123232);
    OrganizationAdapter.DeptHolder target = this.target;
    if (target == null) {
      AppMethodBeat.o(123232);
      // Once target is cleared, any further unbind throws, so each binding can be unbound only
      // once.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.icon = null;
    target.checkbox = null;
    target.name = null;
    target.userCount = null;
    target.arrow = null;
    AppMethodBeat.o(123232);
  }
}
