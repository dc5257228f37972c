/*
 * Binds the views of a contact search row to the fields of ContactsSearchAdapter.ItemHolder, and
 * clears them again when unbound. The constructor looks up seven views by id in the row view and
 * stores them in the holder. unbind nulls those fields and drops the target, so a second unbind
 * throws. AppMethodBeat calls with matching ids open and close both methods.
 */
package com.drarezo.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class ContactsSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ContactsSearchAdapter.ItemHolder target;

  @UiThread
  public ContactsSearchAdapter$ItemHolder_ViewBinding(ContactsSearchAdapter.ItemHolder target,
      View source) {
    // Every exit from this method must make the matching AppMethodBeat.o call with the same id.
    AppMethodBeat.i(116646);
    this.target = target;
    // Fails if the id is missing from the row layout; the quoted field name is only used in that
    // error message. The ids come from several R classes.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.contactLinkAppImg = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.callBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.call_btn, "field 'callBtn'", AppCompatImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    // The star is bound as a plain View without a type check, so any view class in the layout
    // works.
    target.star = Utils.findRequiredView(source, com.branoro.connect.R.id.img_star, "field 'star'");
    AppMethodBeat.o(116646);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(116651);
    ContactsSearchAdapter.ItemHolder target = this.target;
    if (target == null) {
      // The exit call is made before throwing so the enter and exit trace calls stay paired.
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(116651);
      throw illegalStateException;
    }
    // The target is cleared before its fields, so any later unbind takes the throwing branch
    // above.
    this.target = null;

    target.avatar = null;
    target.contactLinkAppImg = null;
    target.name = null;
    target.description = null;
    target.callBtn = null;
    target.checkbox = null;
    target.star = null;
    AppMethodBeat.o(116651);
  }
}
