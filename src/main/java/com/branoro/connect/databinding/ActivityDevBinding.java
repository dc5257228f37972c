/*
 * Holds typed references into the activity_dev layout, whose root must be a ConstraintLayout
 * containing a RecyclerView with ID recyclerView. Both inflate overloads delegate to bind, which
 * also serves views inflated elsewhere. bind either returns a complete binding or throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityDevBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDevBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(51192);
    AppMethodBeat.o(51192);
    return rootView;
  }

  @NonNull
  public static ActivityDevBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(51189);
    // Equivalent to the three-argument form with no parent, so the root's layout_ attributes have
    // no parent to build layout params from.
    ActivityDevBinding activityDevBinding = inflate(inflater, null, false);
    AppMethodBeat.o(51189);
    return activityDevBinding;
  }

  @NonNull
  public static ActivityDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(51190);
    // Passing parent but attachToRoot false makes inflate return the layout root rather than
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityDevBinding activityDevBinding = bind(root);
    AppMethodBeat.o(51190);
    return activityDevBinding;
  }

  @NonNull
  public static ActivityDevBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(51191);

    int id;
    missingId: {
      id = R.id.recyclerView;
      // findViewById searches rootView and all its descendants, so the RecyclerView may sit at any
      // depth below the root.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout, and the
      // missing-ID path is not reached in that case.
      ActivityDevBinding activityDevBinding = new ActivityDevBinding((ConstraintLayout) rootView, recyclerView);
      AppMethodBeat.o(51191);
      return activityDevBinding;
    }
    // The resource name comes from the ID of the lookup that failed, here always recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(51191);
    throw e;
  }
}
