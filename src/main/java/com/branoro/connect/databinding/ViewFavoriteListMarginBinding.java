/*
 * Wraps the view_favorite_list_margin layout. No child views are read from it, so bind only keeps
 * the root it is given.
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

public final class ViewFavoriteListMarginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewFavoriteListMarginBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns a plain View because no cast is ever made, so a root of any type is accepted.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteListMarginBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(111569);
    ViewFavoriteListMarginBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(111569);
    return binding;
  }

  @NonNull
  public static ViewFavoriteListMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(111570);
    // attachToRoot false returns the layout's own root for bind; addView attaches it afterwards
    // when requested.
    View root = inflater.inflate(R.layout.view_favorite_list_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewFavoriteListMarginBinding binding = bind(root);
    AppMethodBeat.o(111570);
    return binding;
  }

  @NonNull
  public static ViewFavoriteListMarginBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(111571);
    // An explicit check despite @NonNull, since the annotation is not enforced at runtime. A null
    // root throws NullPointerException with the message rootView.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(111571);
      throw exception;
    }

    ViewFavoriteListMarginBinding binding = new ViewFavoriteListMarginBinding(rootView);
    AppMethodBeat.o(111571);
    return binding;
  }
}
