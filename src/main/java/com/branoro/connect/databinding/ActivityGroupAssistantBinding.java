/*
 * Holds direct references to the views of the group-assistant screen, whose root is a
 * LinearLayout. A pull-to-refresh recycler list and a ViewSwitcher sit among its children. Each
 * inflate overload inflates R.layout.activity_group_assistant and passes the root to bind. bind
 * finds the five children by id and stops at the first missing one, throwing a
 * NullPointerException that names it. Once built, an instance keeps the same view references for
 * its whole life.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityGroupAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final PullToRefreshRecyclerView list;

  @NonNull
  public final LinearLayout llyGuidelines;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final TextView tvGroupCreate;

  /**
   * Only bind calls this private constructor, after every child has been found non-null.
   */
  private ActivityGroupAssistantBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull PullToRefreshRecyclerView list, @NonNull LinearLayout llyGuidelines,
      @NonNull ViewSwitcher switcher, @NonNull TextView tvGroupCreate) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.list = list;
    this.llyGuidelines = llyGuidelines;
    this.switcher = switcher;
    this.tvGroupCreate = tvGroupCreate;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(93186);
    // Null parent and no attach: the result is a detached root without parent-derived layout
    // params.
    ActivityGroupAssistantBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(93186);
    return binding;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(93194);
    LinearLayout root = getRootView();
    AppMethodBeat.o(93194);
    return root;
  }

  @NonNull
  public static ActivityGroupAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(93189);
    // The parent is given to the inflater only so it can build layout params, and attaching is
    // left to addView. bind therefore sees an identical tree in both cases, and a null parent is
    // usable only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_group_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGroupAssistantBinding binding = bind(root);
    AppMethodBeat.o(93189);
    return binding;
  }

  @NonNull
  public static ActivityGroupAssistantBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(93192);
    int id;
    // id is set before each lookup, so a break leaves it at the first absent view. The order
    // checked is btn_add, list, lly_guidelines, switcher, tv_group_create.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = rootView.findViewById(R.id.btn_add);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.list;
      // The lookup is assigned straight to PullToRefreshRecyclerView. If a view with this id has a
      // different type, a ClassCastException is thrown here rather than the missing-view error.
      PullToRefreshRecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_guidelines;
      LinearLayout llyGuidelines = rootView.findViewById(R.id.lly_guidelines);
      if (llyGuidelines == null) {
        break missingId;
      }

      id = R.id.switcher;
      ViewSwitcher switcher = rootView.findViewById(R.id.switcher);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_group_create;
      TextView tvGroupCreate = rootView.findViewById(R.id.tv_group_create);
      if (tvGroupCreate == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last. A root of another type throws
      // ClassCastException only after all the children have been found.
      ActivityGroupAssistantBinding binding = new ActivityGroupAssistantBinding((LinearLayout) rootView,
          btnAdd, list, llyGuidelines, switcher, tvGroupCreate);
      AppMethodBeat.o(93192);
      return binding;
    }
    // For example, if btn_add and list exist but lly_guidelines does not, id is
    // R.id.lly_guidelines and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o is called before the throw, so the i at entry is matched on this exit as on the normal
    // return.
    AppMethodBeat.o(93192);
    throw e;
  }
}
