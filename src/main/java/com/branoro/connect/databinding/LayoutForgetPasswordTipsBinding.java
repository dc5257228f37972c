/*
 * Binds the layout_forget_password_tips layout, a RelativeLayout root with one ImageView exposed
 * as ivKnown. The inflate overloads create the view tree and then defer to bind. bind checks that
 * the child exists and either returns the holder or throws naming the missing id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class LayoutForgetPasswordTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivKnown;

  private LayoutForgetPasswordTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivKnown) {
    this.rootView = rootView;
    this.ivKnown = ivKnown;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(102399);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(102399);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutForgetPasswordTipsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(102391);
    // Delegates with a null parent and no attaching, so the result is a detached root without
    // parent-derived layout params.
    LayoutForgetPasswordTipsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(102391);
    return binding;
  }

  @NonNull
  public static LayoutForgetPasswordTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(102394);
    // false is passed so inflate returns the inflated root instead of the parent. The parent, if
    // given, still shapes layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_forget_password_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutForgetPasswordTipsBinding binding = bind(root);
    AppMethodBeat.o(102394);
    return binding;
  }

  @NonNull
  public static LayoutForgetPasswordTipsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(102396);
    // Required children are looked up in turn; id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.iv_known;
      // The id is searched within the whole subtree of rootView, so ivKnown need not be a direct
      // child.
      ImageView ivKnown = rootView.findViewById(id);
      if (ivKnown == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's RelativeLayout root. Any other type throws
      // ClassCastException.
      LayoutForgetPasswordTipsBinding binding = new LayoutForgetPasswordTipsBinding((RelativeLayout) rootView, ivKnown);
      AppMethodBeat.o(102396);
      return binding;
    }
    // Only reached on a null lookup. The resource name of id goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(102396);
    throw exception;
  }
}
