/*
 * Binds the favorites list fragment layout: a FrameLayout root holding a refreshable context-menu
 * list and a bottom bar with delete and forward actions, a select-all checkbox and its label. Both
 * inflate overloads finish in bind. bind resolves seven required children by id in a fixed order
 * and stops at the first one missing. Success yields a binding exposing all seven as public
 * fields; failure throws a NullPointerException with that id's resource name. Every method other
 * than the constructor makes matching AppMethodBeat.i and AppMethodBeat.o calls with one number,
 * and the exit call also precedes the throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.ContextMenuRecyclerView;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PFavoritesFragmentListBinding implements ViewBinding {
  /**
   * Private root, the exact view given to bind, handed back by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionDelete;

  @NonNull
  public final TextView actionForward;

  /**
   * Bar holding the delete, forward and select-all views is looked up separately from them; each
   * of these views must resolve on its own for bind to succeed.
   */
  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final ContextMenuRecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final McCheckBox selectAll;

  @NonNull
  public final TextView selectAllLabel;

  private PFavoritesFragmentListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionDelete, @NonNull TextView actionForward,
      @NonNull RelativeLayout bottomBar, @NonNull ContextMenuRecyclerView list,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull McCheckBox selectAll,
      @NonNull TextView selectAllLabel) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionForward = actionForward;
    this.bottomBar = bottomBar;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.selectAll = selectAll;
    this.selectAllLabel = selectAllLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(129962);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(129962);
    return root;
  }

  @NonNull
  public static PFavoritesFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(129954);
    // Passes a null parent and attachToParent false, so the view comes back detached with no
    // parent layout params.
    PFavoritesFragmentListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(129954);
    return binding;
  }

  @NonNull
  public static PFavoritesFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(129956);
    // Inflates without attaching; parent is used only for layout params. The addView below makes a
    // non-null parent a requirement whenever attachToParent is true.
    View root = inflater.inflate(R.layout.p_favorites_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    PFavoritesFragmentListBinding binding = bind(root);
    AppMethodBeat.o(129956);
    return binding;
  }

  @NonNull
  public static PFavoritesFragmentListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(129960);
    // id holds the last looked-up view id, reported if that view is missing
    int id = R.id.action_delete;
    // Sequence is action_delete, action_forward, bottom_bar, list, refresh_layout, select_all,
    // select_all_label. Suppose the first four resolve and refresh_layout does not: id then equals
    // R.id.refresh_layout, the remaining two lookups never run, and the message names
    // refresh_layout.
    TextView actionDelete = (TextView)rootView.findViewById(id);
    if (actionDelete != null) {
      id = R.id.action_forward;
      TextView actionForward = (TextView)rootView.findViewById(id);
      if (actionForward != null) {
        id = R.id.bottom_bar;
        RelativeLayout bottomBar = (RelativeLayout)rootView.findViewById(id);
        if (bottomBar != null) {
          id = R.id.list;
          ContextMenuRecyclerView list = (ContextMenuRecyclerView)rootView.findViewById(id);
          if (list != null) {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout)rootView.findViewById(id);
            if (refreshLayout != null) {
              id = R.id.select_all;
              McCheckBox selectAll = (McCheckBox)rootView.findViewById(id);
              if (selectAll != null) {
                id = R.id.select_all_label;
                TextView selectAllLabel = (TextView)rootView.findViewById(id);
                if (selectAllLabel != null) {
                  // Root is cast to FrameLayout only once all seven children are found; another
                  // root type throws ClassCastException here.
                  PFavoritesFragmentListBinding binding = new PFavoritesFragmentListBinding((FrameLayout)rootView, actionDelete, actionForward, bottomBar, list, refreshLayout, selectAll, selectAllLabel);
                  AppMethodBeat.o(129960);
                  return binding;
                }
              }
            }
          }
        }
      }
    }

    // Reached only after a failed lookup; getResourceName gives the readable name of the
    // remembered id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(129960);
    throw e;
  }
}
