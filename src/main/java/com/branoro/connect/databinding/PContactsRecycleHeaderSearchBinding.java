/*
 * Wraps the search header layout, whose root view is itself the search widget, so the binding
 * holds one object under two fields. inflate builds the view and delegates to bind, which only
 * null-checks and casts it. Each static method and getRoot passes one number to AppMethodBeat.i on
 * entry and the same number to AppMethodBeat.o before returning, and the throw path does the same.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsRecycleHeaderSearchBinding implements ViewBinding {
  @NonNull
  private final McSearchView rootView;

  /**
   * Same instance as rootView; getRoot returns that object typed as McSearchView.
   */
  @NonNull
  public final McSearchView searchView;

  private PContactsRecycleHeaderSearchBinding(@NonNull McSearchView rootView,
      @NonNull McSearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public McSearchView getRoot() {
    AppMethodBeat.i(80051);
    McSearchView root = rootView;
    AppMethodBeat.o(80051);
    return root;
  }

  @NonNull
  public static PContactsRecycleHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(80045);
    PContactsRecycleHeaderSearchBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(80045);
    return binding;
  }

  @NonNull
  public static PContactsRecycleHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(80047);
    // attachToRoot stays false, so a given parent only supplies layout parameters; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.p_contacts_recycle_header_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsRecycleHeaderSearchBinding binding = bind(root);
    AppMethodBeat.o(80047);
    return binding;
  }

  @NonNull
  public static PContactsRecycleHeaderSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(80049);
    // The @NonNull annotation does not stop a null at run time, so this explicit check is needed;
    // the exception message names the parameter.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(80049);
      throw e;
    }

    // The root view itself is the search view.
    McSearchView searchView = (McSearchView) rootView;

    // The cast throws ClassCastException if the view passed in is not an McSearchView. No child
    // lookup happens, so this bind never reports a missing ID.
    PContactsRecycleHeaderSearchBinding binding = new PContactsRecycleHeaderSearchBinding((McSearchView) rootView, searchView);
    AppMethodBeat.o(80049);
    return binding;
  }
}
