/*
 * Binds the footer layout, keeping only its FrameLayout root. Both inflate overloads feed bind,
 * which rejects a null view with a NullPointerException and casts any other view.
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

public final class ViewAppFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewAppFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppFooterBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(92281);
    ViewAppFooterBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(92281);
    return binding;
  }

  @NonNull
  public static ViewAppFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(92283);
    // Passing the parent without attaching lets the parent's layout parameters apply and returns
    // the footer root itself; addView then attaches it at most once, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_app_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAppFooterBinding binding = bind(root);
    AppMethodBeat.o(92283);
    return binding;
  }

  @NonNull
  public static ViewAppFooterBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(92286);
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(92286);
      throw exception;
    }

    // The cast throws ClassCastException if the view is not a FrameLayout, so bind accepts only a
    // root of that type.
    ViewAppFooterBinding binding = new ViewAppFooterBinding((FrameLayout) rootView);
    AppMethodBeat.o(92286);
    return binding;
  }
}
