/*
 * Holds direct references to the views of the group-call member picker. Its FrameLayout root
 * contains a sticky-header member list, a Sidebar, a RecyclerView for selected entries, a confirm
 * layout, an ok Button and a dialog text view. Both inflate overloads inflate
 * R.layout.activity_group_call and pass the root to bind. bind looks up all six children by id and
 * throws a NullPointerException naming the first one missing. When every lookup succeeds, it
 * builds an immutable binding around them.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.Sidebar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ActivityGroupCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final TextView dialogTv;

  @NonNull
  public final StickyListHeadersListView groupMemberList;

  @NonNull
  public final Button ok;

  @NonNull
  public final RecyclerView selected;

  @NonNull
  public final Sidebar sidebar;

  /**
   * Private, so instances exist only through bind, with all six views confirmed non-null.
   */
  private ActivityGroupCallBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout confirmLayout, @NonNull TextView dialogTv,
      @NonNull StickyListHeadersListView groupMemberList, @NonNull Button ok,
      @NonNull RecyclerView selected, @NonNull Sidebar sidebar) {
    this.rootView = rootView;
    this.confirmLayout = confirmLayout;
    this.dialogTv = dialogTv;
    this.groupMemberList = groupMemberList;
    this.ok = ok;
    this.selected = selected;
    this.sidebar = sidebar;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupCallBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(74332);
    // Equivalent to the three-argument form with a null parent and no attach; the root is returned
    // unattached.
    ActivityGroupCallBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(74332);
    return binding;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(74339);
    FrameLayout root = getRootView();
    AppMethodBeat.o(74339);
    return root;
  }

  @NonNull
  public static ActivityGroupCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(74333);
    // The inflater uses the parent only to build layout params; addView does the single attach
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGroupCallBinding binding = bind(root);
    AppMethodBeat.o(74333);
    return binding;
  }

  @NonNull
  public static ActivityGroupCallBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(74337);
    int id;
    // id is assigned before each lookup, so after a break it holds the first missing view. The
    // order is confirm_layout, dialog_tv, group_member_list, ok, selected, sidebar.
    missingId: {
      id = R.id.confirm_layout;
      LinearLayout confirmLayout = rootView.findViewById(R.id.confirm_layout);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.dialog_tv;
      TextView dialogTv = rootView.findViewById(R.id.dialog_tv);
      if (dialogTv == null) {
        break missingId;
      }

      id = R.id.group_member_list;
      // Assigned straight to StickyListHeadersListView. A view with this id but a different type
      // throws ClassCastException here rather than the missing-view error.
      StickyListHeadersListView groupMemberList = rootView.findViewById(R.id.group_member_list);
      if (groupMemberList == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(R.id.ok);
      if (ok == null) {
        break missingId;
      }

      id = R.id.selected;
      RecyclerView selected = rootView.findViewById(R.id.selected);
      if (selected == null) {
        break missingId;
      }

      id = R.id.sidebar;
      // sidebar is the last lookup, so it is reported missing only when the other five are all
      // present.
      Sidebar sidebar = rootView.findViewById(R.id.sidebar);
      if (sidebar == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout happens only after all six children are found.
      ActivityGroupCallBinding binding = new ActivityGroupCallBinding((FrameLayout) rootView,
          confirmLayout, dialogTv, groupMemberList, ok, selected, sidebar);
      AppMethodBeat.o(74337);
      return binding;
    }
    // For example, if the first three views exist but ok is absent, id is R.id.ok and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o with the entry number runs before the throw, so the i at entry is matched on the failure
    // path as well.
    AppMethodBeat.o(74337);
    throw e;
  }
}
