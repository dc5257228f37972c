/*
 * Binds the p_search_fragment_record_loader layout, whose FrameLayout root must contain a
 * RecyclerView with ID list, and exposes that list as a field. Both inflate overloads produce a
 * root view and hand it to bind. bind throws a NullPointerException naming the ID when list cannot
 * be found. Paired AppMethodBeat calls with one number per method surround getRoot, both inflate
 * overloads and bind, including bind's throwing exit.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSearchFragmentRecordLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Reached only from bind, once list has been found.
   */
  private PSearchFragmentRecordLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(37971);
    FrameLayout root = getRootView();
    AppMethodBeat.o(37971);
    return root;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PSearchFragmentRecordLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(37966);
    // Inflating with no parent and no attachment leaves the root detached, with no parent-derived
    // layout params.
    PSearchFragmentRecordLoaderBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(37966);
    return binding;
  }

  @NonNull
  public static PSearchFragmentRecordLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(37968);
    // attachToRoot is always false here, so attaching happens only through the addView below, and
    // only when the caller asks for it.
    View root = inflater.inflate(R.layout.p_search_fragment_record_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSearchFragmentRecordLoaderBinding binding = PSearchFragmentRecordLoaderBinding.bind(root);
    AppMethodBeat.o(37968);
    return binding;
  }

  @NonNull
  public static PSearchFragmentRecordLoaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(37970);
    // id holds the last looked-up view, reported when that view is missing.
    int id;
    // This is the sole lookup; reaching the statements after this block means list was absent.
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      PSearchFragmentRecordLoaderBinding obj = new PSearchFragmentRecordLoaderBinding((FrameLayout) rootView, list);
      AppMethodBeat.o(37970);
      return obj;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException t = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(37970);
    throw t;
  }
}
