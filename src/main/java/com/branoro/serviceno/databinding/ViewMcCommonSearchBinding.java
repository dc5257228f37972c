/*
 * Wraps an inflated view_mc_common_search layout whose FrameLayout root is also exposed as search,
 * with an ImageView and a TextView inside it. inflate passes the inflated root to bind, which
 * casts it, looks up both children and returns the binding through the private constructor.
 * Because search is the root, getRoot() and search give the same object.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ViewMcCommonSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout search;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final TextView searchTv;

  private ViewMcCommonSearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout search,
      @NonNull ImageView searchIv, @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.search = search;
    this.searchIv = searchIv;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(72638);
    FrameLayout frameLayout = rootView;
    AppMethodBeat.o(72638);
    return frameLayout;
  }

  @NonNull
  public static ViewMcCommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(72632);
    // With no parent the root is inflated without container layout params and is not attached
    // anywhere.
    ViewMcCommonSearchBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(72632);
    return inflate;
  }

  @NonNull
  public static ViewMcCommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(72634);
    View root = inflater.inflate(R.layout.view_mc_common_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewMcCommonSearchBinding bind = bind(root);
    AppMethodBeat.o(72634);
    return bind;
  }

  @NonNull
  public static ViewMcCommonSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(72637);
    // On a missing view, id holds its ID and the block is left early.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if children are missing too.
      FrameLayout search = (FrameLayout) rootView;

      // search_iv is checked first; if both children are absent, only search_iv is named in the
      // exception.
      ImageView searchIv = rootView.findViewById(R.id.search_iv);
      if (searchIv == null) {
        id = R.id.search_iv;
        break missingId;
      }

      TextView searchTv = rootView.findViewById(R.id.search_tv);
      if (searchTv == null) {
        id = R.id.search_tv;
        break missingId;
      }

      ViewMcCommonSearchBinding viewBinding = new ViewMcCommonSearchBinding((FrameLayout) rootView, search, searchIv, searchTv);
      AppMethodBeat.o(72637);
      return viewBinding;
    }
    // Reached only by a break; the message appends the full resource name of id, for example one
    // ending in id/search_tv when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(72637);
    throw localNullPointerException;
  }
}
