/*
 * Binds the RecyclerView with id index_list from a source view into the indexList field of a
 * ChooseIndexFragment and clears that field on unbind. Each AppMethodBeat.i call is matched by an
 * AppMethodBeat.o call with the same id before every return or throw.
 */
package com.drarezo.contacts.choose;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class ChooseIndexFragment_ViewBinding implements Unbinder {
  private ChooseIndexFragment target;

  @UiThread
  public ChooseIndexFragment_ViewBinding(ChooseIndexFragment target, View source) {
    AppMethodBeat.i(35086);
    this.target = target;

    // ButterKnife's Utils throws if index_list is missing from the source view or is not a
    // RecyclerView, so binding fails at once rather than leaving a null field.
    target.indexList = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'indexList'", RecyclerView.class);
    AppMethodBeat.o(35086);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(35087);
    ChooseIndexFragment target = this.target;
    // A second unbind finds target already null and throws; the trace exit is recorded first so
    // the trace pair stays balanced.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(35087);
      throw illegalStateException;
    }
    this.target = null;

    target.indexList = null;
    AppMethodBeat.o(35087);
  }
}
