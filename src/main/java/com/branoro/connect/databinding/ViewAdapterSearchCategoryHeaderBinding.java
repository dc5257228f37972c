/*
 * Wraps a layout whose root is an OrgSearchCategoryHeaderView and which exposes no child fields,
 * so the binding holds only that root. The inflate overloads inflate
 * view_adapter_search_category_header and pass its root to bind. bind checks for null and casts;
 * it performs no lookups by id.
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
import com.branoro.widget.OrgSearchCategoryHeaderView;

public final class ViewAdapterSearchCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final OrgSearchCategoryHeaderView rootView;

  /**
   * Private; bind is the only caller, after its null check.
   */
  private ViewAdapterSearchCategoryHeaderBinding(@NonNull OrgSearchCategoryHeaderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OrgSearchCategoryHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterSearchCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(124408);
    // Detached inflation: with a null parent the caller must attach the returned root.
    ViewAdapterSearchCategoryHeaderBinding viewAdapterSearchCategoryHeaderBinding = inflate(inflater, null, false);
    AppMethodBeat.o(124408);
    return viewAdapterSearchCategoryHeaderBinding;
  }

  @NonNull
  public static ViewAdapterSearchCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(124409);
    // The root is added by hand only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_adapter_search_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterSearchCategoryHeaderBinding viewAdapterSearchCategoryHeaderBinding = bind(root);
    AppMethodBeat.o(124409);
    return viewAdapterSearchCategoryHeaderBinding;
  }

  @NonNull
  public static ViewAdapterSearchCategoryHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(124410);
    // An explicit check despite the @NonNull annotation, so a null argument fails with the message
    // "rootView" before the cast is reached.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(124410);
      throw nullPointerException;
    }

    // A root of any other type throws ClassCastException here rather than returning a binding.
    ViewAdapterSearchCategoryHeaderBinding viewAdapterSearchCategoryHeaderBinding = new ViewAdapterSearchCategoryHeaderBinding((OrgSearchCategoryHeaderView) rootView);
    AppMethodBeat.o(124410);
    return viewAdapterSearchCategoryHeaderBinding;
  }
}
