/*
 * Binds SpecialContactsFragment's contacts list from the inflated view and clears that field on
 * unbind.
 */
package com.drarezo.contacts.choose;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class SpecialContactsFragment_ViewBinding implements Unbinder {
  private SpecialContactsFragment target;

  @UiThread
  public SpecialContactsFragment_ViewBinding(SpecialContactsFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks the view or it is not a RecyclerView.
    target.contactsList = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contactsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialContactsFragment target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsList = null;
  }
}
