/*
 * Binds the view_common_line_margin_top layout, whose root view is itself a TextView with no
 * looked-up children. Both inflate overloads end in bind, which rejects a null root and then casts
 * it to TextView for the private constructor.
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

public final class ViewCommonLineMarginTopBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewCommonLineMarginTopBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // Unlike the plain line bindings, getRoot here is wrapped in the AppMethodBeat.i/o pair and
    // returns the TextView type.
    AppMethodBeat.i(111707);
    TextView textView = rootView;
    AppMethodBeat.o(111707);
    return textView;
  }

  @NonNull
  public static ViewCommonLineMarginTopBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(111701);
    ViewCommonLineMarginTopBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(111701);
    return inflate;
  }

  @NonNull
  public static ViewCommonLineMarginTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(111704);
    // Inflated detached, with the root added by hand when attachToParent is true; a null parent in
    // that case makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_common_line_margin_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCommonLineMarginTopBinding bind = bind(root);
    AppMethodBeat.o(111704);
    return bind;
  }

  @NonNull
  public static ViewCommonLineMarginTopBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(111705);
    // A null root fails here with the message rootView before the cast below is reached.
    if (rootView == null) {
      NullPointerException npe = new NullPointerException("rootView");
      AppMethodBeat.o(111705);
      throw npe;
    }

    // The cast throws ClassCastException when the root is not a TextView; because the null check
    // runs first, a null root gives NullPointerException instead.
    ViewCommonLineMarginTopBinding viewCommonLineMarginTopBinding = new ViewCommonLineMarginTopBinding((TextView) rootView);
    AppMethodBeat.o(111705);
    return viewCommonLineMarginTopBinding;
  }
}
