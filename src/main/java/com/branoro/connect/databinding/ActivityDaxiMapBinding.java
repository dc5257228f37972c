/*
 * Gives typed access to the activity_daxi_map layout: a ConstraintLayout root with one FrameLayout
 * child found by the ID fragmentContainerView. inflate builds the tree and passes it to bind,
 * which requires that child before creating the binding.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityDaxiMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById's result is assigned to a FrameLayout, so a view of another type under this ID
   * throws ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout fragmentContainerView;

  private ActivityDaxiMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(118022);
    AppMethodBeat.o(118022);
    return rootView;
  }

  @NonNull
  public static ActivityDaxiMapBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(118014);
    // Uses no parent, so the root's layout size attributes get no parent-built layout params.
    ActivityDaxiMapBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(118014);
    return result;
  }

  @NonNull
  public static ActivityDaxiMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(118017);
    // false keeps the return value as the inflated root and not the parent. Attaching is done by
    // addView when requested.
    View root = inflater.inflate(R.layout.activity_daxi_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityDaxiMapBinding result = bind(root);
    AppMethodBeat.o(118017);
    return result;
  }

  @NonNull
  public static ActivityDaxiMapBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(118020);
    // With a single required child, no labelled block is needed: a missing view throws directly,
    // and its resource name appears in the message.
    FrameLayout fragmentContainerView = rootView.findViewById(R.id.fragmentContainerView);
    if (fragmentContainerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fragmentContainerView);
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
  // o is called before the throw as well as before the normal return, so both exits match the
  // opening i call.
  AppMethodBeat.o(118020);
      throw e;
    }
    // A root that is not a ConstraintLayout throws ClassCastException at this cast.
    ActivityDaxiMapBinding binding = new ActivityDaxiMapBinding((ConstraintLayout) rootView, fragmentContainerView);

  AppMethodBeat.o(118020);
return binding;
  }
}
