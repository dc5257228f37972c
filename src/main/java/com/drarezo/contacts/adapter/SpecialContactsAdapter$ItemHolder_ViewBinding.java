/*
 * Binds the five views of a contact row holder from its inflated layout and clears them again. The
 * constructor looks up each view by resource id in source, with its expected type, and stores it
 * on the holder. unbind nulls the same fields and may run only once per binding.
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

public class SpecialContactsAdapter$ItemHolder_ViewBinding implements Unbinder {

  private SpecialContactsAdapter.ItemHolder target;

  @UiThread public SpecialContactsAdapter$ItemHolder_ViewBinding(
      SpecialContactsAdapter.ItemHolder target, View source) {
    AppMethodBeat.i(38879);
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.contactLinkAppImg =
        Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.checkbox =
        Utils.findRequiredViewAsType(source, com.drarezo.contacts.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    AppMethodBeat.o(38879);
  }

  @CallSuper @Override public void unbind() {
    AppMethodBeat.i(38880);
    SpecialContactsAdapter.ItemHolder target = this.target;
    // A second unbind finds target already null and throws. The exception is built first so
    // AppMethodBeat.o still runs before leaving, as on the normal path.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(38880);
      throw exception;
    }
    // Cleared before the view fields so that any later unbind hits the check above.
    this.target = null;

    target.avatar = null;
    target.contactLinkAppImg = null;
    target.name = null;
    target.description = null;
    target.checkbox = null;
    AppMethodBeat.o(38880);
  }
}
