/*
 * Binds the five view fields of OrganizationAdapter.UserHolder to children of a contact row view,
 * and clears them again on unbind. The constructor resolves each view with
 * Utils.findRequiredViewAsType and keeps the holder as target. unbind() nulls the fields and the
 * target.
 */
package com.drarezo.contacts.adapter;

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

public class OrganizationAdapter$UserHolder_ViewBinding implements Unbinder {
  private OrganizationAdapter.UserHolder target;

  @UiThread
  public OrganizationAdapter$UserHolder_ViewBinding(OrganizationAdapter.UserHolder target,
      View source) {
    AppMethodBeat.i(102379);
    this.target = target;

    // The ids come from three different R classes, and the inflated contact layout must provide
    // all of them with the stated view types.
    target.avatar = Utils.findRequiredViewAsType(source,R.id.avatar, "field 'avatar'", ImageView.class);
    target.contactLinkAppImg = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.drarezo.contacts.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    AppMethodBeat.o(102379);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(102381);
    OrganizationAdapter.UserHolder target = this.target;
    if (target == null) {
      AppMethodBeat.o(102381);
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before its fields, and a later unbind then hits the check above and
    // throws.
    this.target = null;

    target.avatar = null;
    target.contactLinkAppImg = null;
    target.name = null;
    target.description = null;
    target.checkbox = null;
    AppMethodBeat.o(102381);
  }
}
