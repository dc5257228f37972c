/*
 * Binds the fragment_group_list layout, whose FrameLayout root holds a single RecyclerView. The
 * inflate overloads delegate to bind, which has only one lookup to make, so it throws directly
 * without a labeled block.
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

public final class FragmentGroupListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentGroupListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(129726);FragmentGroupListBinding binding = inflate(inflater, null, false);AppMethodBeat.o(129726);return binding;
  }

  /**
   * Inflates without attaching and adds the root to parent only when attachToParent is true. A
   * true flag with a null parent fails at addView; otherwise parent only supplies layout params.
   */
  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(129729);
    View root = inflater.inflate(R.layout.fragment_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentGroupListBinding binding = bind(root);AppMethodBeat.o(129729);return binding;
  }

  @NonNull
  public static FragmentGroupListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(129732);
    // A null result means the inflated tree has no view with the recyclerView id. The exception
    // then names that id by its resource name.
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recyclerView);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(129732);
      throw exception;
    }

    // The root must be a FrameLayout; any other root type throws ClassCastException here.
    FragmentGroupListBinding binding = new FragmentGroupListBinding((FrameLayout) rootView, recyclerView);AppMethodBeat.o(129732);return binding;
  }
}
