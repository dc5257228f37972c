/*
 * Binds a layout whose root is itself a RecyclerView, so bind performs no child lookups. The
 * private root and the public list field end up as the same object.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PFavoritesActivityMergeListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Both parameters receive the same RecyclerView, as bind passes it twice.
   */
  private PFavoritesActivityMergeListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    AppMethodBeat.i(131101);
    RecyclerView root = this.rootView;
    AppMethodBeat.o(131101);
    return root;
  }

  @NonNull
  public static PFavoritesActivityMergeListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(131098);
    PFavoritesActivityMergeListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(131098);
    return binding;
  }

  @NonNull
  public static PFavoritesActivityMergeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(131099);
    // Parent only supplies layout params here; adding to it happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.p_favorites_activity_merge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    PFavoritesActivityMergeListBinding binding = bind(root);
    AppMethodBeat.o(131099);
    return binding;
  }

  @NonNull
  public static PFavoritesActivityMergeListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(131100);
    // A null root is rejected with a NullPointerException whose message is "rootView", before any
    // cast.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(131100);
      throw e;
    } else {
      // Cast fails with ClassCastException if the given root is not a RecyclerView.
      RecyclerView list = (RecyclerView)rootView;
      // Same view passed twice, so getRoot() and list always return one object.
      PFavoritesActivityMergeListBinding binding = new PFavoritesActivityMergeListBinding(list, list);
      AppMethodBeat.o(131100);
      return binding;
    }
  }
}
