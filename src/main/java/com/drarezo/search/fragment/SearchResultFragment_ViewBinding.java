/*
 * ButterKnife binding for SearchResultFragment: the constructor finds the required result_list
 * RecyclerView in the source view and assigns it to the fragment, and unbind clears that field.
 */
package com.drarezo.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    AppMethodBeat.i(58254);
    this.target = target;

    target.resultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'resultList'", RecyclerView.class);
    AppMethodBeat.o(58254);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(58255);
    SearchResultFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      // Closes the trace opened at the method's start before throwing, so the pair is matched on
      // this path too.
      AppMethodBeat.o(58255);
      throw illegalStateException;
    }
    this.target = null;

    target.resultList = null;
    AppMethodBeat.o(58255);
  }
}
