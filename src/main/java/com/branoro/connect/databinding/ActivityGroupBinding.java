/*
 * Wraps the group layout, whose root FrameLayout is also its only exposed view, so groupLayout and
 * getRootView return the same object. Each inflate overload inflates R.layout.activity_group and
 * passes the root to bind. bind does no id lookups; it can fail only on a null root or one that is
 * not a FrameLayout.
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

public final class ActivityGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout groupLayout;

  private ActivityGroupBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout groupLayout) {
    this.rootView = rootView;
    this.groupLayout = groupLayout;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(46713);
    // Same as the three-argument form with a null parent and no attach.
    ActivityGroupBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(46713);
    return binding;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(46724);
    FrameLayout root = getRootView();
    AppMethodBeat.o(46724);
    return root;
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(46718);
    // The inflater uses the parent only for layout params, and addView performs the single attach.
    // A non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGroupBinding binding = bind(root);
    AppMethodBeat.o(46718);
    return binding;
  }

  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(46722);
    // A null root throws a NullPointerException with the message "rootView" before the cast. o
    // runs first to pair with the i at entry.
    if (rootView == null) {
      AppMethodBeat.o(46722);
          throw new NullPointerException("rootView");
    }

    // groupLayout is the root cast to FrameLayout; any other root type throws ClassCastException.
    FrameLayout groupLayout = (FrameLayout) rootView;

    ActivityGroupBinding binding = new ActivityGroupBinding((FrameLayout) rootView, groupLayout);
    AppMethodBeat.o(46722);
    return binding;
  }
}
