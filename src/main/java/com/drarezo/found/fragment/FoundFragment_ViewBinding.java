/*
 * Fills FoundFragment's text1 and toolbar from the inflated view and clears them on unbind. The
 * ids must match the fragment's @BindView ids; findRequiredViewAsType throws when a view is
 * missing or of another type. A second unbind throws because target is nulled on the first.
 */
package com.drarezo.found.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  @UiThread
  public FoundFragment_ViewBinding(FoundFragment target, View source) {
    AppMethodBeat.i(58947);
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.title, "field 'text1'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    AppMethodBeat.o(58947);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(58950);
    FoundFragment target = this.target;
    if (target == null) {
      IllegalStateException localIllegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(58950);
      throw localIllegalStateException;
    }
    // target is cleared before the fields so any later unbind hits the check above.
    this.target = null;

    target.text1 = null;
    target.toolbar = null;
    AppMethodBeat.o(58950);
  }
}
