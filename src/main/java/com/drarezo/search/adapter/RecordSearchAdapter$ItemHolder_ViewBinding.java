/*
 * Attaches the five view fields of RecordSearchAdapter.ItemHolder to child views found in a row,
 * and detaches them again. Construction fills the fields by required id lookups in source. unbind
 * empties them and forgets the holder, and a second unbind throws.
 */
package com.drarezo.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class RecordSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views. Nulled by unbind, which is how a repeated unbind is caught.
   */
  private RecordSearchAdapter.ItemHolder target;

  @UiThread
  public RecordSearchAdapter$ItemHolder_ViewBinding(RecordSearchAdapter.ItemHolder target,
      View source) {
      AppMethodBeat.i(125614);
      this.target = target;

        // A required lookup throws when the id is missing from source or the found view has
        // another class. The quoted field name labels that failure.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.contactLinkAppImg = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        AppMethodBeat.o(125614);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(125615);
    RecordSearchAdapter.ItemHolder target = this.target;
    if (target == null) {
        // The trace exit call comes before throwing so that the entry call made above still has
        // its match on this path.
        IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
        AppMethodBeat.o(125615);
        throw exception;
    }
    // Dropped before the fields are emptied, so a later unbind hits the null check.
    this.target = null;

    target.avatar = null;
    target.contactLinkAppImg = null;
    target.name = null;
    target.description = null;
    target.date = null;
      AppMethodBeat.o(125615);
  }
}
