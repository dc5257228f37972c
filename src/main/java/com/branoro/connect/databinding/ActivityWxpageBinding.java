/*
 * Wraps the activity_wxpage layout, whose FrameLayout root also serves as the container field, so
 * no child lookup takes place. inflate builds the tree from the layout resource and hands its root
 * to bind.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityWxpageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, since bind sets both from the root.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityWxpageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(107645);
    FrameLayout root = getRootLayout();
    AppMethodBeat.o(107645);
    return root;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityWxpageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(107642);
    ActivityWxpageBinding binding = ActivityWxpageBinding.inflate(inflater, null, false);
    AppMethodBeat.o(107642);
    return binding;
  }

  @NonNull
  public static ActivityWxpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(107643);
    // The inflater never attaches the root. When attachToParent is true the root is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wxpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityWxpageBinding binding = ActivityWxpageBinding.bind(root);
    AppMethodBeat.o(107643);
    return binding;
  }

  @NonNull
  public static ActivityWxpageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(107644);
    // This null guard is explicit because no findViewById call would otherwise fail first. The
    // exception message is just the parameter name.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(107644);
      throw e;
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;
    ActivityWxpageBinding binding = new ActivityWxpageBinding((FrameLayout) rootView, container);
    AppMethodBeat.o(107644);
    return binding;
  }
}
