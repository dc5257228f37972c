/*
 * Attaches the footer row's icon and description views to a FooterHolder and detaches them in
 * unbind, which may run only once.
 */
package com.drarezo.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Binds the footer: icon from butterknife.R, description from com.branoro.wrap.R. Each lookup throws
 * if the view is missing.
 */
public class BaseSearchAdapter$FooterHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private BaseSearchAdapter.FooterHolder target;

  @UiThread
  public BaseSearchAdapter$FooterHolder_ViewBinding(BaseSearchAdapter.FooterHolder target, View source) {
    AppMethodBeat.i(120391);
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.description, "field 'description'", TextView.class);
    AppMethodBeat.o(120391);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppMethodBeat.i(120392);
    BaseSearchAdapter.FooterHolder target = this.target;
    // A repeated unbind throws, after the trace end call is recorded.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(120392);
      throw exception;
    }
    // Detaching the target first makes any further unbind hit the null check above. The holder's
    // fields are then set to null.
    this.target = null;

    target.icon = null;
    target.description = null;
    AppMethodBeat.o(120392);
  }
}
