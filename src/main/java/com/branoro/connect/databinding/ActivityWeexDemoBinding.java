/*
 * Binds the activity_weex_demo layout to final fields: a RelativeLayout root holding a FrameLayout
 * container, a ProgressBar and a TextView. inflate creates the tree from the layout resource and
 * passes its root to bind, and bind can also be called on an existing tree. All three children are
 * required, and bind throws a NullPointerException naming the first id it cannot find.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityWeexDemoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout indexContainer;

  @NonNull
  public final ProgressBar indexProgressBar;

  @NonNull
  public final TextView indexTip;

  private ActivityWeexDemoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout indexContainer, @NonNull ProgressBar indexProgressBar,
      @NonNull TextView indexTip) {
    this.rootView = rootView;
    this.indexContainer = indexContainer;
    this.indexProgressBar = indexProgressBar;
    this.indexTip = indexTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(28151);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(28151);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityWeexDemoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(28143);
    // With no parent, the inflated root is not attached and keeps no container-specific layout
    // params.
    ActivityWeexDemoBinding binding = ActivityWeexDemoBinding.inflate(inflater, null, false);
    AppMethodBeat.o(28143);
    return binding;
  }

  @NonNull
  public static ActivityWeexDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(28147);
    // attachToParent is applied after inflation rather than handed to the inflater, so bind always
    // receives the layout's own root. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_weex_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityWeexDemoBinding binding = ActivityWeexDemoBinding.bind(root);
    AppMethodBeat.o(28147);
    return binding;
  }

  @NonNull
  public static ActivityWeexDemoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(28150);
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order: container, then progress bar, then tip. The first null breaks
    // out with id still naming that view, so only one missing id is ever reported.
    missingId: {
      id = R.id.index_container;
      FrameLayout indexContainer = rootView.findViewById(id);
      if (indexContainer == null) {
        break missingId;
      }

      id = R.id.index_progressBar;
      ProgressBar indexProgressBar = rootView.findViewById(id);
      if (indexProgressBar == null) {
        break missingId;
      }

      id = R.id.index_tip;
      TextView indexTip = rootView.findViewById(id);
      if (indexTip == null) {
        break missingId;
      }

      // rootView itself is cast rather than looked up, so a root of any other type raises
      // ClassCastException here.
      ActivityWeexDemoBinding binding = new ActivityWeexDemoBinding(
          (RelativeLayout) rootView, indexContainer, indexProgressBar, indexTip);
      AppMethodBeat.o(28150);
      return binding;
    }
    // Reached only via a break, when a lookup above came back null; the message carries the
    // resource name of that id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    AppMethodBeat.o(28150);
    throw e;
  }
}
