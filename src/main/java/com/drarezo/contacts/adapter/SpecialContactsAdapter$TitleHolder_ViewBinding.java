/*
 * Binds and clears the title text and arrow view of a group title row holder, following the same
 * pattern as the item row binding.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SpecialContactsAdapter$TitleHolder_ViewBinding implements Unbinder {

  private SpecialContactsAdapter.TitleHolder target;

  @UiThread public SpecialContactsAdapter$TitleHolder_ViewBinding(
      SpecialContactsAdapter.TitleHolder target, View source) {
    AppMethodBeat.i(98870);
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The arrow is looked up as a plain View with no type check, because it is only rotated.
    target.arrow = Utils.findRequiredView(source, com.branoro.wrap.R.id.arrow, "field 'arrow'");
    AppMethodBeat.o(98870);
  }

  @CallSuper @Override public void unbind() {
    AppMethodBeat.i(98873);
    SpecialContactsAdapter.TitleHolder target = this.target;
    // Unbinding twice throws here. AppMethodBeat.o is called before the throw so this exit matches
    // the normal one.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(98873);
      throw exception;
    }
    this.target = null;

    target.title = null;
    target.arrow = null;
    AppMethodBeat.o(98873);
  }
}
