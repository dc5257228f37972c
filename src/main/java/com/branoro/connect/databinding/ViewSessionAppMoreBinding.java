/*
 * Binds the view_session_app_more layout, whose root is itself an AppCompatImageButton, so there
 * are no children to look up. Both inflate overloads pass the inflated root to bind, which casts
 * it and stores the same object as both the root and iconIv.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewSessionAppMoreBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageButton rootView;

  @NonNull
  public final AppCompatImageButton iconIv;

  private ViewSessionAppMoreBinding(@NonNull AppCompatImageButton rootView,
      @NonNull AppCompatImageButton iconIv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
  }

  @Override
  @NonNull
  public AppCompatImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionAppMoreBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(129585);
    ViewSessionAppMoreBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(129585);
    return binding;
  }

  @NonNull
  public static ViewSessionAppMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView after inflation, so a true value needs a non-null
    // parent.
    AppMethodBeat.i(129587);
    View root = inflater.inflate(R.layout.view_session_app_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewSessionAppMoreBinding binding = bind(root);
    AppMethodBeat.o(129587);
    return binding;
  }

  @NonNull
  public static ViewSessionAppMoreBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(129590);
    // The @NonNull annotation is not checked at run time, so a null root is rejected explicitly
    // with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(129590);
      throw exception;
    } else {
      // No findViewById is needed because the button is the root. A root of any other type throws
      // ClassCastException.
      AppCompatImageButton iconIv = (AppCompatImageButton)rootView;
      // Passing one object twice makes iconIv and getRoot() refer to the same button.
      ViewSessionAppMoreBinding binding = new ViewSessionAppMoreBinding(iconIv, iconIv);
      AppMethodBeat.o(129590);
      return binding;
    }
  }
}
