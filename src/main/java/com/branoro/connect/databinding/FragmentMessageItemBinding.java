/*
 * Binds fragment_message_item, whose root is itself a SwipeLayout and whose binding has no child
 * views to look up. bind casts the given root once for rootView and once for swipe, so both fields
 * refer to the same object.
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

public final class FragmentMessageItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final SwipeLayout swipe;

  private FragmentMessageItemBinding(@NonNull SwipeLayout rootView, @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(103353);FragmentMessageItemBinding binding = inflate(inflater, null, false);AppMethodBeat.o(103353);return binding;
  }

  @NonNull
  public static FragmentMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, added to parent only when attachToParent is true, then
    // passed to bind.
    AppMethodBeat.i(103354);
    View root = inflater.inflate(R.layout.fragment_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentMessageItemBinding binding = bind(root);AppMethodBeat.o(103354);return binding;
  }

  @NonNull
  public static FragmentMessageItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(103356);
    // The only check in bind is on the argument itself. A null root produces a
    // NullPointerException with the message rootView, after o(103356) is called.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(103356);
      throw exception;
    }

    // Both casts throw ClassCastException if the root is not a SwipeLayout. When they succeed,
    // getRoot() and swipe return the same instance.
    FragmentMessageItemBinding binding = new FragmentMessageItemBinding((SwipeLayout) rootView, (SwipeLayout) rootView);AppMethodBeat.o(103356);return binding;
  }
}
