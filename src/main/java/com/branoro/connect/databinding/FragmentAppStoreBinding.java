/*
 * Binds the fragment_app_store layout to typed fields. Both inflate methods build the view tree
 * and pass its root to bind, which finds the empty-state LinearLayout and the
 * PullToRefreshRecyclerView by id and stores them with the RelativeLayout root. bind can also be
 * called on a tree inflated elsewhere, and callers then read the public fields or getRoot.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentAppStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshLayout;

  private FragmentAppStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull PullToRefreshRecyclerView pullRefreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.pullRefreshLayout = pullRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(122635);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(122635);
    return root;
  }

  @NonNull
  public static FragmentAppStoreBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(122632);
    FragmentAppStoreBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(122632);
    return binding;
  }

  @NonNull
  public static FragmentAppStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(122633);
    // Passing false makes inflate return the layout's own root instead of parent, which is what
    // bind needs, while parent still supplies layout params. addView then attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentAppStoreBinding binding = bind(root);
    AppMethodBeat.o(122633);
    return binding;
  }

  @NonNull
  public static FragmentAppStoreBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(122634);
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and the first null leaves the block. For example, with
    // pull_refresh_layout absent, id is R.id.pull_refresh_layout when the message is built.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      PullToRefreshRecyclerView pullRefreshLayout = rootView.findViewById(id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root, and any other type throws ClassCastException.
      FragmentAppStoreBinding binding = new FragmentAppStoreBinding((RelativeLayout) rootView,
          emptyLayout, pullRefreshLayout);
      AppMethodBeat.o(122634);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(122634);
    throw exception;
  }
}
