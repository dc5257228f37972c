/*
 * Wraps a layout whose root is a single androidx.legacy Space with no children, so the binding
 * exposes only that root. Inflate creates the view and passes it to bind, which checks for null
 * and casts without any ID lookup.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class SnViewPlaceholderFooterBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private SnViewPlaceholderFooterBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    AppMethodBeat.i(75980);
    AppMethodBeat.o(75980);
    return rootView;
  }

  @NonNull
  public static SnViewPlaceholderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(75977);
    SnViewPlaceholderFooterBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(75977);
    return inflate;
  }

  @NonNull
  public static SnViewPlaceholderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(75978);
    // Returns the Space itself rather than parent. With attachToParent true, it is added
    // explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.sn_view_placeholder_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SnViewPlaceholderFooterBinding to = bind(root);
    AppMethodBeat.o(75978);
    return to;
  }

  @NonNull
  public static SnViewPlaceholderFooterBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(75979);
    // There are no children to look up, so this explicit null check is the only failure besides
    // the cast; it is needed because @NonNull is not enforced at runtime.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(75979);
      throw nullPointerException;
    }

    // Throws ClassCastException if the view is not an androidx.legacy.widget.Space.
    SnViewPlaceholderFooterBinding to = new SnViewPlaceholderFooterBinding((Space) rootView);
    AppMethodBeat.o(75979);
    return to;
  }
}
