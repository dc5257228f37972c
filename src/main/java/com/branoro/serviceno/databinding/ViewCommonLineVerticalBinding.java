/*
 * Wraps a layout made of one plain View with no children and exposes only that root. Inflate
 * creates the view and passes it to bind, which checks for null and keeps the view uncast.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ViewCommonLineVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewCommonLineVerticalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonLineVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the line gets no container layout params.
    AppMethodBeat.i(72445);
    ViewCommonLineVerticalBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(72445);
    return inflate;
  }

  @NonNull
  public static ViewCommonLineVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(72446);
    // Returns the line view itself rather than parent. A true attachToParent adds it explicitly,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_common_line_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCommonLineVerticalBinding to = bind(root);
    AppMethodBeat.o(72446);
    return to;
  }

  @NonNull
  public static ViewCommonLineVerticalBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(72447);
    // With nothing to look up, this null check is the only way bind can fail, because @NonNull
    // gives no runtime guarantee; the message is "rootView".
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(72447);
      throw nullPointerException;
    }

    // No cast is made, so any View type is accepted as the root.
    ViewCommonLineVerticalBinding to = new ViewCommonLineVerticalBinding(rootView);
    AppMethodBeat.o(72447);
    return to;
  }
}
