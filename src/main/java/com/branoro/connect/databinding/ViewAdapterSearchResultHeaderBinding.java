/*
 * Binds the view_adapter_search_result_header layout, whose root is a single TextView. bind does
 * no lookup by id: after a null check it passes that view as both rootView and headerTv. So
 * headerTv and getRoot() always return the same object.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterSearchResultHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerTv;

  /**
   * bind passes the same view for both parameters.
   */
  private ViewAdapterSearchResultHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView headerTv) {
    this.rootView = rootView;
    this.headerTv = headerTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(124114);
    // With a null parent the returned root is detached, and the caller must attach it.
    ViewAdapterSearchResultHeaderBinding viewAdapterSearchResultHeaderBinding = inflate(inflater, null, false);
    AppMethodBeat.o(124114);
    return viewAdapterSearchResultHeaderBinding;
  }

  @NonNull
  public static ViewAdapterSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(124115);
    // When attachToParent is true, parent must be non-null, since the root is added with addView.
    View root = inflater.inflate(R.layout.view_adapter_search_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterSearchResultHeaderBinding viewAdapterSearchResultHeaderBinding = bind(root);
    AppMethodBeat.o(124115);
    return viewAdapterSearchResultHeaderBinding;
  }

  @NonNull
  public static ViewAdapterSearchResultHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(124116);
    // A null root throws with the message "rootView" before either cast runs.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(124116);
      throw nullPointerException;
    }

    // The same TextView is cast twice, so setting text on headerTv changes the root view itself.
    ViewAdapterSearchResultHeaderBinding viewAdapterSearchResultHeaderBinding = new ViewAdapterSearchResultHeaderBinding((TextView) rootView, (TextView) rootView);
    AppMethodBeat.o(124116);
    return viewAdapterSearchResultHeaderBinding;
  }
}
