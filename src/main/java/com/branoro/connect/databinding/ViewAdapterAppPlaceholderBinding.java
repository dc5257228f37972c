/*
 * Wraps the placeholder layout view_adapter_app_placeholder, whose only bound view is its
 * SquareLayout root. There are no children to look up, so bind just checks the argument and casts
 * it. The binding only hands back the root through getRoot.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.SquareLayout;

public final class ViewAdapterAppPlaceholderBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  private ViewAdapterAppPlaceholderBinding(@NonNull SquareLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterAppPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(110922);
    ViewAdapterAppPlaceholderBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(110922);
    return binding;
  }

  @NonNull
  public static ViewAdapterAppPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(110924);
    View root = inflater.inflate(R.layout.view_adapter_app_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterAppPlaceholderBinding binding = bind(root);
    AppMethodBeat.o(110924);
    return binding;
  }

  @NonNull
  public static ViewAdapterAppPlaceholderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(110925);
    // With no child lookups that could fail, this check is the only guard against a null argument.
    // Without it, a null would pass the cast, since casting null never throws, and the binding's
    // root would be null.
    if (rootView == null) {
      NullPointerException npe = new NullPointerException("rootView");
      AppMethodBeat.o(110925);
      throw npe;
    }

    // Throws ClassCastException if the layout root is not a SquareLayout.
    ViewAdapterAppPlaceholderBinding binding = new ViewAdapterAppPlaceholderBinding((SquareLayout) rootView);
    AppMethodBeat.o(110925);
    return binding;
  }
}
