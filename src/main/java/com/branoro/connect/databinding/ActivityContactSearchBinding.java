/*
 * Wraps the activity_contact_search layout, whose binding holds only its LinearLayout root and no
 * child views. inflate builds the tree and passes the root to bind, which checks it for null,
 * casts it and wraps it.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityContactSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityContactSearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(103497);
    AppMethodBeat.o(103497);
    return rootView;
  }

  @NonNull
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(103491);
    // No parent is used, so parent-derived layout params are not applied to the root.
    ActivityContactSearchBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(103491);
    return result;
  }

  @NonNull
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(103494);
    // false returns the inflated root itself, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_contact_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityContactSearchBinding result = bind(root);
    AppMethodBeat.o(103494);
    return result;
  }

  @NonNull
  public static ActivityContactSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(103496);
    // Without this check, a null root would pass the cast unnoticed and give a binding whose
    // getRoot returns null. Instead the call fails with the message "rootView".
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
    AppMethodBeat.o(103496);
      throw e;
    }

    // A non-null root of another type throws ClassCastException here.
    ActivityContactSearchBinding binding = new ActivityContactSearchBinding((LinearLayout) rootView);

  AppMethodBeat.o(103496);
return binding;
  }
}
