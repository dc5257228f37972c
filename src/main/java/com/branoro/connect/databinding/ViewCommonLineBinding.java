/*
 * Binds the view_common_line layout, keeping its root as a plain View with no child lookups. Both
 * inflate overloads end in bind, which rejects a null root and then calls the private constructor.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewCommonLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewCommonLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Unlike the other public methods here, this returns the field without an AppMethodBeat.i/o
    // pair.
    return rootView;
  }

  @NonNull
  public static ViewCommonLineBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(47021);
    ViewCommonLineBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(47021);
    return inflate;
  }

  @NonNull
  public static ViewCommonLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(47023);
    // Inflated detached; when attachToParent is true the root is added by hand, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.view_common_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCommonLineBinding bind = bind(root);
    AppMethodBeat.o(47023);
    return bind;
  }

  @NonNull
  public static ViewCommonLineBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(47025);
    // With no child lookups, nothing else here would dereference rootView, so a null root is
    // rejected explicitly, with the message rootView, and AppMethodBeat.o is still called before
    // the throw.
    if (rootView == null) {
      NullPointerException npe = new NullPointerException("rootView");
      AppMethodBeat.o(47025);
      throw npe;
    }


    ViewCommonLineBinding viewCommonLineBinding = new ViewCommonLineBinding(rootView);
    AppMethodBeat.o(47025);
    return viewCommonLineBinding;
  }
}
