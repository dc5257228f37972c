/*
 * Binds a layout that exposes only its LinearLayout root and has no child views to look up. Both
 * inflate methods end in bind, whose only check is that the root is not null.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewCallNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewCallNullBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCallNullBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(49098);
    ViewCallNullBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(49098);
    return binding;
  }

  @NonNull
  public static ViewCallNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(49099);
    View root = inflater.inflate(R.layout.view_call_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCallNullBinding binding = bind(root);
    AppMethodBeat.o(49099);
    return binding;
  }

  @NonNull
  public static ViewCallNullBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(49100);
    // There is no findViewById call that could fail, so this test is the only guard; without it, a
    // null root would be stored in a field marked non-null. The message names the argument, not a
    // resource id.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(49100);
      throw exception;
    }

    // A root of any other class fails this cast with ClassCastException.
    ViewCallNullBinding binding = new ViewCallNullBinding((LinearLayout) rootView);
    AppMethodBeat.o(49100);
    return binding;
  }
}
