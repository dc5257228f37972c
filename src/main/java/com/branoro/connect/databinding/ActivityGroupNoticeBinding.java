/*
 * Binds the views of the group notice layout to typed fields. inflate builds the view tree from
 * R.layout.activity_group_notice, adds it to a parent only when asked, and hands it to bind. bind
 * finds the RecyclerView by id and wraps it together with the root in a new instance. The layout's
 * root must itself be a SmartRefreshLayout, because bind casts it. A missing RecyclerView ends
 * binding with a NullPointerException that names the absent resource.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGroupNoticeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView groupRecycler;

  /**
   * Holds the same object as rootView: bind passes the cast root for both, so this is not a child
   * found by id.
   */
  @NonNull
  public final SmartRefreshLayout pullRefreshLayout;

  private ActivityGroupNoticeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView groupRecycler, @NonNull SmartRefreshLayout pullRefreshLayout) {
    this.rootView = rootView;
    this.groupRecycler = groupRecycler;
    this.pullRefreshLayout = pullRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(89515);
    SmartRefreshLayout root = getRootView();
    AppMethodBeat.o(89515);
    return root;
  }

  @NonNull
  public SmartRefreshLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(89511);
    ActivityGroupNoticeBinding binding =  inflate(inflater, null, false);
    AppMethodBeat.o(89511);
    return binding;
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(89512);
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by hand below, so a true attachToParent with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.activity_group_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGroupNoticeBinding binding = bind(root);
    AppMethodBeat.o(89512);
    return binding;
  }

  @NonNull
  public static ActivityGroupNoticeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(89514);
    int id;
    // Any null lookup breaks out of this labelled block with id still set to the failed lookup, so
    // the message below can name it.
    missingId: {
      id = R.id.group_recycler;
      RecyclerView groupRecycler = rootView.findViewById(id);
      if (groupRecycler == null) {
        break missingId;
      }

      // If the root is not a SmartRefreshLayout, this cast throws ClassCastException.
      SmartRefreshLayout pullRefreshLayout = (SmartRefreshLayout) rootView;

      ActivityGroupNoticeBinding value = new ActivityGroupNoticeBinding((SmartRefreshLayout) rootView, groupRecycler,
          pullRefreshLayout);
      AppMethodBeat.o(89514);
      return value;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    AppMethodBeat.o(89514);
    throw exception;
  }
}
