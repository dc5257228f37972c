/*
 * Binds the view_search_loading layout, which exposes no child views, so the holder keeps only its
 * RelativeLayout root. Both inflate overloads inflate the layout and pass the root to bind, which
 * checks it for null and casts it.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewSearchLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewSearchLoadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(102838);

    RelativeLayout root = this.rootView;
    AppMethodBeat.o(102838);
    return root;
  }

  @NonNull
  public static ViewSearchLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(102835);

    ViewSearchLoadingBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(102835);
    return binding;
  }

  @NonNull
  public static ViewSearchLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(102836);
    // attachToRoot stays false so the RelativeLayout root, not the parent, reaches bind. Attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ViewSearchLoadingBinding binding = bind(root);
    AppMethodBeat.o(102836);
    return binding;
  }

  @NonNull
  public static ViewSearchLoadingBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(102837);
    // With no child lookups to fail, this null check is the only guard. It throws before the cast
    // is reached.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(102837);
      throw e;
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    ViewSearchLoadingBinding binding = new ViewSearchLoadingBinding((RelativeLayout) rootView);
    AppMethodBeat.o(102837);
    return binding;
  }
}
