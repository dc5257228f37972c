/*
 * Binds the view_common_line_margin_left layout, holding only its root View and looking up no
 * children. The single-argument inflate passes a null parent and false to the three-argument one,
 * which inflates the layout and hands the root to bind for a null check before construction.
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

public final class ViewCommonLineMarginLeftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewCommonLineMarginLeftBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root directly, without the AppMethodBeat.i/o pair the other public
    // methods use.
    return rootView;
  }

  @NonNull
  public static ViewCommonLineMarginLeftBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(37881);
    ViewCommonLineMarginLeftBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(37881);
    return inflate;
  }

  @NonNull
  public static ViewCommonLineMarginLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(37883);
    // Inflated without attaching; a true attachToParent adds the root by hand afterwards, which
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_common_line_margin_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCommonLineMarginLeftBinding bind = bind(root);
    AppMethodBeat.o(37883);
    return bind;
  }

  @NonNull
  public static ViewCommonLineMarginLeftBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(37884);
    // The only check bind makes: a null root throws NullPointerException with the message
    // rootView, after the matching AppMethodBeat.o call.
    if (rootView == null) {
      NullPointerException npe = new NullPointerException("rootView");
      AppMethodBeat.o(37884);
      throw npe;
    }


    ViewCommonLineMarginLeftBinding viewCommonLineMarginLeftBinding = new ViewCommonLineMarginLeftBinding(rootView);
    AppMethodBeat.o(37884);
    return viewCommonLineMarginLeftBinding;
  }
}
