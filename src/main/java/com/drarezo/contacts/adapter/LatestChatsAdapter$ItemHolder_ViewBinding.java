/*
 * Binds the view fields of a LatestChatsAdapter.ItemHolder from its row view and clears them
 * again. The constructor looks up each required view under the given root and assigns it to the
 * holder's fields. unbind() must then be called at most once: it nulls the stored holder first, so
 * a second call throws IllegalStateException.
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
import com.branoro.wrap.R;

public class LatestChatsAdapter$ItemHolder_ViewBinding implements Unbinder {
  private LatestChatsAdapter.ItemHolder target;

  @UiThread
  public LatestChatsAdapter$ItemHolder_ViewBinding(LatestChatsAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing under source or
    // has the wrong type. The ids come from several R classes, and all of them must exist in the
    // inflated row layout.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.contactLinkAppImg = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.drarezo.contacts.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    // star is looked up as a plain View, so its type is not checked.
    target.star = Utils.findRequiredView(source, com.branoro.connect.R.id.img_star, "field 'star'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestChatsAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.contactLinkAppImg = null;
    target.name = null;
    target.description = null;
    target.checkbox = null;
    target.star = null;
  }
}
