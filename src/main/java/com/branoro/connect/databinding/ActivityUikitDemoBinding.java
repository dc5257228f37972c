/*
 * Connects the activity_uikit_demo layout, whose root FrameLayout is itself flContent, so the
 * binding holds the same view in two fields. The inflate paths work as in the other bindings: they
 * inflate detached, optionally add the root to the parent, then call bind. bind does no child
 * lookups. It only rejects a null root.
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

public final class ActivityUikitDemoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private ActivityUikitDemoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUikitDemoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(47313);
    ActivityUikitDemoBinding localActivityUikitDemoBinding = inflate(inflater, null, false);
    AppMethodBeat.o(47313);
    return localActivityUikitDemoBinding;
  }

  @NonNull
  public static ActivityUikitDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(47315);
    // The root is inflated with attachToParent false so that bind receives the FrameLayout root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_uikit_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityUikitDemoBinding localActivityUikitDemoBinding = bind(root);
    AppMethodBeat.o(47315);
    return localActivityUikitDemoBinding;
  }

  @NonNull
  public static ActivityUikitDemoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(47317);
    // With no findViewById step, this check is the only way bind reports a bad argument. It throws
    // a NullPointerException whose message is "rootView".
    if (rootView == null) {
      NullPointerException localNullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(47317);
      throw localNullPointerException;
    }

    // flContent is the root view cast, not a looked-up child. A root that is not a FrameLayout
    // throws ClassCastException here.
    FrameLayout flContent = (FrameLayout) rootView;
    ActivityUikitDemoBinding localActivityUikitDemoBinding = new ActivityUikitDemoBinding((FrameLayout) rootView, flContent);
    AppMethodBeat.o(47317);
    return localActivityUikitDemoBinding;
  }
}
