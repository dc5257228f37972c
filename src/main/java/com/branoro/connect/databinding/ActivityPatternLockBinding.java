/*
 * Binds the activity_pattern_lock layout, whose FrameLayout root is also exposed as
 * patternLockLayout, so the class has no child lookups. Both inflate methods end in bind, which
 * only checks that rootView is not null and then casts it.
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

public final class ActivityPatternLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * patternLockLayout is the same object as rootView, since bind passes the one cast view for
   * both.
   */
  @NonNull
  public final FrameLayout patternLockLayout;

  private ActivityPatternLockBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout patternLockLayout) {
    this.rootView = rootView;
    this.patternLockLayout = patternLockLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(40482);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(40482);
    return root;
  }

  @NonNull
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(40475);
    ActivityPatternLockBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(40475);
    return binding;
  }

  @NonNull
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(40478);
    // The view is inflated without attaching it, and the explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pattern_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPatternLockBinding binding = bind(root);
    AppMethodBeat.o(40478);
    return binding;
  }

  @NonNull
  public static ActivityPatternLockBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(40479);
    // A null root fails here with the message "rootView" instead of failing later at the cast.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(40479);
      throw exception;
    }

    // A root that is not a FrameLayout throws ClassCastException here, which is the only other way
    // bind can fail.
    FrameLayout patternLockLayout = (FrameLayout) rootView;
    ActivityPatternLockBinding binding = new ActivityPatternLockBinding((FrameLayout) rootView, patternLockLayout);
    AppMethodBeat.o(40479);
    return binding;
  }
}
