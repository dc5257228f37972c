/*
 * Gives typed access to the activity_contact_demo layout, whose root is a ConstraintLayout holding
 * a RecyclerView (group_list) and a SwipeRefreshLayout (refresh_layout). inflate builds the view
 * tree and hands the root to bind. bind finds both children by ID and only then constructs the
 * binding, so the public fields are never null on a returned instance.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityContactDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ActivityContactDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView groupList, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(105526);
    AppMethodBeat.o(105526);
    return rootView;
  }

  @NonNull
  public static ActivityContactDemoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(105521);
    // Delegates with no parent and no attaching, leaving the root without parent-derived layout
    // params.
    ActivityContactDemoBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(105521);
    return result;
  }

  @NonNull
  public static ActivityContactDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(105523);
    // false keeps the returned view as the inflated root rather than the parent. The later addView
    // does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_contact_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityContactDemoBinding result = bind(root);
    AppMethodBeat.o(105523);
    return result;
  }

  @NonNull
  public static ActivityContactDemoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(105524);
    int id;
    // group_list is checked before refresh_layout, and id always names the view being sought. If
    // both are absent, the message names group_list.
    missingId: {
      id = R.id.group_list;
      RecyclerView groupList = rootView.findViewById(R.id.group_list);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Any other root type throws ClassCastException.
      ActivityContactDemoBinding binding = new ActivityContactDemoBinding((ConstraintLayout) rootView, groupList, refreshLayout);

  AppMethodBeat.o(105524);
      return binding;
    }
    // Converts the missing numeric ID into its package:type/name resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
  AppMethodBeat.o(105524);
    throw e;
  }
}
