/*
 * Binds the view_common_recyclerview layout, whose root is a FrameLayout, to a holder that exposes
 * its RecyclerView. Both inflate overloads lead into bind. bind looks up the one required child
 * and either builds the holder or throws a NullPointerException naming the missing ID. getRoot
 * hands back the same FrameLayout that bind received.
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

public final class ViewCommonRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  private ViewCommonRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(111535);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(111535);
    return root;
  }

  @NonNull
  public static ViewCommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(111532);
    // Delegates with no parent and attachToParent false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    ViewCommonRecyclerviewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(111532);
    return binding;
  }

  @NonNull
  public static ViewCommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(111533);
    // Always inflates with attachToParent false, so the inflater can take layout params from
    // parent without adding the view. The add below is done explicitly and only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_common_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCommonRecyclerviewBinding binding = bind(root);
    AppMethodBeat.o(111533);
    return binding;
  }

  @NonNull
  public static ViewCommonRecyclerviewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(111534);

    // leaves the block with the ID of the first missing view
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      ViewCommonRecyclerviewBinding binding = new ViewCommonRecyclerviewBinding((FrameLayout) rootView, recycleView);
      AppMethodBeat.o(111534);
      return binding;
    }

    // Reached only through the break, with id still holding the failed lookup. For example, it
    // ends in "id/recycle_view".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(111534);
    throw exception;
  }
}
