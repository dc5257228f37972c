/*
 * Binds the gray search layout, whose root is itself a McSearchView and needs no child lookups.
 * Inflation goes through bind, which rejects a null root with a NullPointerException whose message
 * is "rootView". Otherwise it casts the root, so search and getRoot() return the same view.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewMcGrayCommonSearchBinding implements ViewBinding {
  @NonNull
  private final McSearchView rootView;

  @NonNull
  public final McSearchView search;

  private ViewMcGrayCommonSearchBinding(@NonNull McSearchView rootView,
      @NonNull McSearchView search) {
    this.rootView = rootView;
    this.search = search;
  }

  @NonNull
  @Override
  public McSearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMcGrayCommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(109388);
    ViewMcGrayCommonSearchBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(109388);
    return binding;
  }

  @NonNull
  public static ViewMcGrayCommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(109390);
    // The parent only supplies layout params here. Attaching, when requested, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mc_gray_common_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewMcGrayCommonSearchBinding binding = ViewMcGrayCommonSearchBinding.bind(root);
    AppMethodBeat.o(109390);
    return binding;
  }

  @NonNull
  public static ViewMcGrayCommonSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(109391);
    // The exception is created first and thrown only after the paired AppMethodBeat call with the
    // same number, as on every exit path of this method.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(109391);
      throw e;
    }

    // A root of any other type fails this cast with ClassCastException; no child is searched for.
    McSearchView search = (McSearchView) rootView;
    ViewMcGrayCommonSearchBinding binding = new ViewMcGrayCommonSearchBinding((McSearchView) rootView, search);
    AppMethodBeat.o(109391);
    return binding;
  }
}
