/*
 * Wraps the mc_share_result layout, whose FrameLayout root is the only view it exposes, so bind
 * does no child lookups. Both inflate overloads end in bind, and getRoot returns the root stored
 * there. bind throws a NullPointerException for a null root, and a ClassCastException if the root
 * is not a FrameLayout. Each public method pairs AppMethodBeat.i and AppMethodBeat.o with a shared
 * number.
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

public final class McShareResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private McShareResultBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(114241);
    FrameLayout frameLayout = rootView;
    AppMethodBeat.o(114241);
    return frameLayout;
  }

  @NonNull
  public static McShareResultBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(114231);
    McShareResultBinding mcShareResultBinding = inflate(inflater, null, false);
    AppMethodBeat.o(114231);
    return mcShareResultBinding;
  }

  @NonNull
  public static McShareResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(114234);
    // The parent, if given, only supplies layout params here; the view is added to it only when
    // attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.mc_share_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    McShareResultBinding bind = bind(root);
    AppMethodBeat.o(114234);
    return bind;
  }

  @NonNull
  public static McShareResultBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(114237);
    // Explicit null check: the exit call runs before the NullPointerException with the message
    // "rootView" is thrown.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(114237);
      throw nullPointerException;
    }
    McShareResultBinding mcShareResultBinding = new McShareResultBinding((FrameLayout) rootView);
    AppMethodBeat.o(114237);
    return mcShareResultBinding;
  }
}
