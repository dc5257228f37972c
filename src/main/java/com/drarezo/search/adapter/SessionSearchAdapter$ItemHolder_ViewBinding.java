/*
 * Looks up each view of a session search row by its resource id and stores it in the matching
 * field of SessionSearchAdapter.ItemHolder; unbind sets those fields back to null.
 * ButterKnife.bind in the holder's constructor creates this binder, so the field names here must
 * match the holder's @BindView fields.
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

public class SessionSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SessionSearchAdapter.ItemHolder target;

  @UiThread
  public SessionSearchAdapter$ItemHolder_ViewBinding(SessionSearchAdapter.ItemHolder target, View source) {
    AppMethodBeat.i(67413);
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the row layout or the view has another type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.contactLinkAppImg = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.callBtn = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.call_btn, "field 'callBtn'", AppCompatImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    // The star is kept as a plain View, so no type check is made for it.
    target.star = Utils.findRequiredView(source, com.branoro.connect.R.id.img_star, "field 'star'");
    AppMethodBeat.o(67413);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(67414);
    SessionSearchAdapter.ItemHolder target = this.target;
    // A second unbind finds target null and throws; AppMethodBeat.o runs before the throw so it
    // still pairs with the opening i call.
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(67414);
      throw e1;
    }
    this.target = null;

    target.avatar = null;
    target.contactLinkAppImg = null;
    target.name = null;
    target.description = null;
    target.callBtn = null;
    target.checkbox = null;
    target.star = null;
    AppMethodBeat.o(67414);
  }
}
