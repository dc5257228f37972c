/*
 * Binds the fragment_call_record layout, whose root is a FrameLayout, to an empty-state
 * LinearLayout and a PullToRefreshRecyclerView. The inflate methods build the tree and hand its
 * root to bind, which finds both children by id and stores them with the root. Callers read the
 * public fields or getRoot afterwards.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentCallRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final PullToRefreshRecyclerView refreshLayout;

  private FragmentCallRecordBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull PullToRefreshRecyclerView refreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(93055);
    // This is the same object bind received, typed as FrameLayout.
    FrameLayout root = this.rootView;
    AppMethodBeat.o(93055);
    return root;
  }

  @NonNull
  public static FragmentCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(93048);
    FragmentCallRecordBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(93048);
    return binding;
  }

  @NonNull
  public static FragmentCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(93049);
    // With attachToRoot false the call returns the layout's own root, which bind needs, and parent
    // only supplies layout params. addView does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentCallRecordBinding binding = bind(root);
    AppMethodBeat.o(93049);
    return binding;
  }

  @NonNull
  public static FragmentCallRecordBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(93052);
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null lookup leaves the block with id still set to that view's id. For example, when
    // empty_layout is missing, refresh_layout is never looked up and the message names
    // empty_layout.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullToRefreshRecyclerView refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root that is not a FrameLayout.
      FragmentCallRecordBinding binding = new FragmentCallRecordBinding((FrameLayout) rootView,
          emptyLayout, refreshLayout);
      AppMethodBeat.o(93052);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(93052);
    throw exception;
  }
}
