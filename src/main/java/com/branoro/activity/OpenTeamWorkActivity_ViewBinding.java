/*
 * ButterKnife view binding for OpenTeamWorkActivity. The constructors find ok_btn in the given
 * view, which defaults to the window's decor view, and assign it to okButton. The lookup fails if
 * the view is missing or is not a Button. unbind clears the field again. AppMethodBeat.i and o
 * with the same id bracket each method.
 */
package com.branoro.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class OpenTeamWorkActivity_ViewBinding implements Unbinder {
  private OpenTeamWorkActivity target;

  @UiThread
  public OpenTeamWorkActivity_ViewBinding(OpenTeamWorkActivity target) {
    this(target, target.getWindow().getDecorView());

AppMethodBeat.i(129994);
AppMethodBeat.o(129994);
  }

  @UiThread
  public OpenTeamWorkActivity_ViewBinding(OpenTeamWorkActivity target, View source) {

AppMethodBeat.i(129995);
    this.target = target;


    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okButton'", Button.class);
AppMethodBeat.o(129995);
  }

  @Override
  @CallSuper
  public void unbind() {

AppMethodBeat.i(129996);
    OpenTeamWorkActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
IllegalStateException e = new IllegalStateException("Bindings already cleared.");
AppMethodBeat.o(129996);throw e;
}

    this.target = null;


    target.okButton = null;
AppMethodBeat.o(129996);
  }
}
