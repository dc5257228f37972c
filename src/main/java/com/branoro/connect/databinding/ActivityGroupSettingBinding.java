/*
 * Wraps the group setting layout, whose root is a CoordinatorLayout, in a binding that exposes
 * that root twice. It is reachable as rootView through getRoot and getRootView, and as the public
 * rootLayout field. inflate builds the tree from R.layout.activity_group_setting and passes it to
 * bind. bind looks up no child views, so it fails only on a null or wrongly typed root.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityGroupSettingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  private ActivityGroupSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(105038);
    CoordinatorLayout root = getRootView();
    AppMethodBeat.o(105038);
    return root;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(105025);
    ActivityGroupSettingBinding binding =  inflate(inflater, null, false);
    AppMethodBeat.o(105025);
    return binding;
  }

  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(105030);
    View root = inflater.inflate(R.layout.activity_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGroupSettingBinding binding = bind(root);
    AppMethodBeat.o(105030);
    return binding;
  }

  @NonNull
  public static ActivityGroupSettingBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(105034);
    // This check is explicit because no child lookup runs that would fail first. The exception
    // message is only the parameter name.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(105034);
      throw exception;
    }

    // Both fields receive the same cast root. A root that is not a CoordinatorLayout throws
    // ClassCastException here.
    ActivityGroupSettingBinding value = new ActivityGroupSettingBinding((CoordinatorLayout) rootView, (CoordinatorLayout) rootView);
    AppMethodBeat.o(105034);
    return value;
  }
}
