/*
 * Binds the activity_mock layout, a LinearLayout root holding a single EditText with id cmd, to a
 * typed field. inflate inflates the layout detached, adds it to a parent on request, and passes
 * the root to bind, which throws NullPointerException with the resource name when cmd is missing.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityMockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cmd;

  /**
   * Private, so the only way to get an instance is through bind, after the EditText has been
   * found.
   */
  private ActivityMockBinding(@NonNull LinearLayout rootView, @NonNull EditText cmd) {
    this.rootView = rootView;
    this.cmd = cmd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(98301);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(98301);
    return root;
  }

  @NonNull
  public static ActivityMockBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(98292);
    ActivityMockBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(98292);
    return binding;
  }

  @NonNull
  public static ActivityMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(98294);
    // attachToParent is not forwarded here, so the returned view is the LinearLayout root even
    // when it ends up inside parent.
    View root = inflater.inflate(R.layout.activity_mock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMockBinding binding = bind(root);
    AppMethodBeat.o(98294);
    return binding;
  }

  @NonNull
  public static ActivityMockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    AppMethodBeat.i(98298);
    int id;
    missingId: {
      id = R.id.cmd;
      EditText cmd = rootView.findViewById(id);
      if (cmd == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, not the missing-view
      // error.
      ActivityMockBinding binding = new ActivityMockBinding((LinearLayout) rootView, cmd);
      AppMethodBeat.o(98298);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(98298);
    throw exception;
  }
}
