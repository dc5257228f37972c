/*
 * Binds the activity_department_group layout to typed fields. Both inflate overloads end in bind,
 * which looks up the RecyclerView by ID and then builds the instance. The root SmartRefreshLayout
 * is exposed twice, once through getRoot and once as pullRefreshLayout. If the child view is
 * missing, bind throws instead of returning a partly filled binding.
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

public final class ActivityDepartmentGroupBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Same object as the root returned by getRoot, because bind passes the cast root view for both
   * constructor arguments.
   */
  @NonNull
  public final SmartRefreshLayout pullRefreshLayout;

  private ActivityDepartmentGroupBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout pullRefreshLayout) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.pullRefreshLayout = pullRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    AppMethodBeat.i(118386);
    AppMethodBeat.o(118386);
    return rootView;
  }

  @NonNull
  public static ActivityDepartmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(118382);
    ActivityDepartmentGroupBinding activityDepartmentGroupBinding = inflate(inflater, null, false);
    AppMethodBeat.o(118382);
    return activityDepartmentGroupBinding;
  }

  @NonNull
  public static ActivityDepartmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(118383);
    // Inflating against parent with attachToRoot false lets the parent build the root's layout
    // params while still returning the layout's own root. Attaching, when asked, is done
    // separately below, and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_department_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityDepartmentGroupBinding activityDepartmentGroupBinding = bind(root);
    AppMethodBeat.o(118383);
    return activityDepartmentGroupBinding;
  }

  @NonNull
  public static ActivityDepartmentGroupBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(118385);

    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a SmartRefreshLayout, so the
      // RecyclerView must be a descendant rather than the root itself.
      SmartRefreshLayout pullRefreshLayout = (SmartRefreshLayout) rootView;

      ActivityDepartmentGroupBinding activityDepartmentGroupBinding = new ActivityDepartmentGroupBinding((SmartRefreshLayout) rootView, mRecyclerView,
          pullRefreshLayout);
      AppMethodBeat.o(118385);
      return activityDepartmentGroupBinding;
    }
    // id still holds the last ID tried, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(118385);
    throw e;
  }
}
