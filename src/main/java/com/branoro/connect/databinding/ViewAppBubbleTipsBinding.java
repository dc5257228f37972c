/*
 * Binds the tips bubble layout, keeping only its BubbleLayout root. Both inflate overloads end in
 * bind, which rejects a null view and casts any other view to BubbleLayout. Every method calls
 * AppMethodBeat.o with the same number it passed to AppMethodBeat.i, on the throw path as well as
 * the return path.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAppBubbleTipsBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  private ViewAppBubbleTipsBinding(@NonNull BubbleLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppBubbleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(39529);
    ViewAppBubbleTipsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(39529);
    return binding;
  }

  @NonNull
  public static ViewAppBubbleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(39531);
    // Attach is passed as false so inflate returns the layout root rather than the parent; addView
    // below then attaches it once, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_app_bubble_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAppBubbleTipsBinding binding = bind(root);
    AppMethodBeat.o(39531);
    return binding;
  }

  @NonNull
  public static ViewAppBubbleTipsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(39533);
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(39533);
      throw exception;
    }

    ViewAppBubbleTipsBinding binding = new ViewAppBubbleTipsBinding((BubbleLayout) rootView);
    AppMethodBeat.o(39533);
    return binding;
  }
}
