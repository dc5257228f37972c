/*
 * Binds the common editable search layout: a FrameLayout root holding a clear icon and an
 * EditText. Both inflate overloads pass through bind, which looks up each child by id in order and
 * builds the binding only when all are found. Otherwise it throws a NullPointerException naming
 * the first missing id. The root doubles as the search field, so search and getRoot() return the
 * same view.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class ViewMcCommonEditSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root rather than looking up a child.
   */
  @NonNull
  public final FrameLayout search;

  @NonNull
  public final AppCompatImageView searchClear;

  @NonNull
  public final EditText searchTv;

  private ViewMcCommonEditSearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout search, @NonNull AppCompatImageView searchClear,
      @NonNull EditText searchTv) {
    this.rootView = rootView;
    this.search = search;
    this.searchClear = searchClear;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMcCommonEditSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(126467);
    ViewMcCommonEditSearchBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(126467);
    return binding;
  }

  @NonNull
  public static ViewMcCommonEditSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(126468);
    // Passing parent with false lets the root take layout params from the parent without attaching
    // it before the addView below.
    View root = inflater.inflate(R.layout.view_mc_common_edit_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewMcCommonEditSearchBinding binding = ViewMcCommonEditSearchBinding.bind(root);
    AppMethodBeat.o(126468);
    return binding;
  }

  @NonNull
  public static ViewMcCommonEditSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(126469);
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a FrameLayout fails here with ClassCastException before any child
      // lookup.
      FrameLayout search = (FrameLayout) rootView;

      id = R.id.search_clear;
      AppCompatImageView searchClear = rootView.findViewById(id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_tv;
      EditText searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      ViewMcCommonEditSearchBinding binding = new ViewMcCommonEditSearchBinding((FrameLayout) rootView, search, searchClear, searchTv);
      AppMethodBeat.o(126469);
      return binding;
    }
    // Reached only through a break, so id holds the lookup that returned null. For example, if
    // search_clear was found but search_tv is missing, this reports search_tv's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(126469);
    throw e;
  }
}
