/*
 * Binds the view_session_item layout, whose root is a SwipeLayout from the com.daimajia.swipe
 * library. Inflation in either overload ends in bind, which checks for null, casts the root and
 * stores that one SwipeLayout both as the root and in the public swipe field. AppMethodBeat.i and
 * AppMethodBeat.o with a shared number bracket every exit.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewSessionItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final SwipeLayout swipe;

  private ViewSessionItemBinding(@NonNull SwipeLayout rootView, @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(100042);
    ViewSessionItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(100042);
    return binding;
  }

  @NonNull
  public static ViewSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(100043);
    // The inflater only borrows parent for layout params; attaching, if requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_session_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewSessionItemBinding binding = bind(root);
    AppMethodBeat.o(100043);
    return binding;
  }

  @NonNull
  public static ViewSessionItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(100044);
    // The annotation does not stop a null at run time, so this check turns it into a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(100044);
      throw exception;
    } else {
      // The layout's root is the SwipeLayout, so no id lookup is done. A root of any other type
      // throws ClassCastException.
      SwipeLayout swipe = (SwipeLayout)rootView;
      // swipe and getRoot() end up as the same instance.
      ViewSessionItemBinding binding = new ViewSessionItemBinding(swipe, swipe);
      AppMethodBeat.o(100044);
      return binding;
    }
  }
}
