/*
 * Links a TitleHolder's title text and arrow view to the views in its row when it is constructed,
 * and nulls both fields on unbind. The arrow is looked up as a plain View, so any view type fits
 * it. As with the item binding, a second unbind throws because the target is already cleared.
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

public class SelectedGroupAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SelectedGroupAdapter.TitleHolder target;

  @UiThread
  public SelectedGroupAdapter$TitleHolder_ViewBinding(SelectedGroupAdapter.TitleHolder target,
      View source) {
    AppMethodBeat.i(115676);
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.arrow = Utils.findRequiredView(source, com.branoro.wrap.R.id.arrow, "field 'arrow'");
    AppMethodBeat.o(115676);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(115678);
    SelectedGroupAdapter.TitleHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(115678);
      throw exception;
    }
    // Clearing the target before the fields makes any later unbind hit the null check above.
    this.target = null;

    target.title = null;
    target.arrow = null;
    AppMethodBeat.o(115678);
  }
}
