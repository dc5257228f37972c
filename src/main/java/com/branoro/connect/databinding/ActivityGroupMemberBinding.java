/*
 * Binds the activity_group_member layout, holding seven child views of mixed types under a
 * FrameLayout root. The inflate overloads inflate without attaching, may add the root to a given
 * parent, and then call bind. bind searches the root for each id in turn and builds the binding
 * once all seven are found. The first absent id jumps out of the labeled block to a
 * NullPointerException carrying that id's resource name.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.Sidebar;

public final class ActivityGroupMemberBinding implements ViewBinding {
  /**
   * The layout root. bind casts it to FrameLayout, which differs from the LinearLayout roots of
   * the other group screens.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final TextView dialogTv;

  @NonNull
  public final PullToRefreshStickyListHeadersListView groupMemberList;

  /**
   * Typed as plain View, so any widget placed at inc_line is accepted. Only its absence fails
   * bind.
   */
  @NonNull
  public final View incLine;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RecyclerView selected;

  /**
   * bind casts the view at R.id.sidebar to Sidebar, so a different widget at that id fails with
   * ClassCastException.
   */
  @NonNull
  public final Sidebar sidebar;

  /**
   * Reached only from bind, after each of the seven views has been found.
   */
  private ActivityGroupMemberBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout confirmLayout, @NonNull TextView dialogTv,
      @NonNull PullToRefreshStickyListHeadersListView groupMemberList, @NonNull View incLine,
      @NonNull TextView ok, @NonNull RecyclerView selected, @NonNull Sidebar sidebar) {
    this.rootView = rootView;
    this.confirmLayout = confirmLayout;
    this.dialogTv = dialogTv;
    this.groupMemberList = groupMemberList;
    this.incLine = incLine;
    this.ok = ok;
    this.selected = selected;
    this.sidebar = sidebar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(103612);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(103612);
    return root;
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(103600);
    ActivityGroupMemberBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(103600);
    return binding;
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(103604);
    // Inflates against the parent for LayoutParams only. The explicit addView below does the
    // attaching, so the value handed to bind is always this root.
    View root = inflater.inflate(R.layout.activity_group_member, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGroupMemberBinding binding = bind(root);
    AppMethodBeat.o(103604);
    return binding;
  }

  @NonNull
  public static ActivityGroupMemberBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(103609);
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks run top to bottom. With both dialog_tv and sidebar missing, the message names
      // dialog_tv, since its break skips every later lookup.
      id = R.id.confirm_layout;
      LinearLayout confirmLayout = (LinearLayout) rootView.findViewById(id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.dialog_tv;
      TextView dialogTv = (TextView) rootView.findViewById(id);
      if (dialogTv == null) {
        break missingId;
      }

      id = R.id.group_member_list;
      PullToRefreshStickyListHeadersListView groupMemberList = (PullToRefreshStickyListHeadersListView) rootView.findViewById(id);
      if (groupMemberList == null) {
        break missingId;
      }

      id = R.id.inc_line;
      // No cast is needed here because the field type is View.
      View incLine = rootView.findViewById(id);
      if (incLine == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = (TextView) rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.selected;
      RecyclerView selected = (RecyclerView) rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.sidebar;
      Sidebar sidebar = (Sidebar) rootView.findViewById(id);
      if (sidebar == null) {
        break missingId;
      }

      // All seven children are non-null here. Only the FrameLayout cast of the root can still
      // fail.
      ActivityGroupMemberBinding binding = new ActivityGroupMemberBinding((FrameLayout) rootView, confirmLayout, dialogTv, groupMemberList, incLine, ok, selected, sidebar);
      AppMethodBeat.o(103609);
      return binding;
    }
    // Only reached by a break, with id holding the value whose lookup returned null.
    String missingResourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    AppMethodBeat.o(103609);
    throw exception;
  }
}
