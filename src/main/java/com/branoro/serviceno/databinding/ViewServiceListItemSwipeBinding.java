/*
 * Gives typed access to the view_service_list_item_swipe layout, whose root is a SwipeLayout
 * holding the del_tv TextView. The inflate overloads funnel into bind, which finds del_tv and
 * reuses the root as the swipe field, so rootView and swipe are one object. A missing del_tv
 * aborts binding with a NullPointerException naming its resource ID.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ViewServiceListItemSwipeBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final SwipeLayout swipe;

  private ViewServiceListItemSwipeBinding(@NonNull SwipeLayout rootView, @NonNull TextView delTv,
      @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.delTv = delTv;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    AppMethodBeat.i(78121);
    SwipeLayout root = rootView;
    AppMethodBeat.o(78121);
    return root;
  }

  @NonNull
  public static ViewServiceListItemSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(78116);
    ViewServiceListItemSwipeBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(78116);
    return result;
  }

  @NonNull
  public static ViewServiceListItemSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(78117);
    // attachToParent is honoured by the addView below rather than by the inflater, and bind runs
    // on the same root either way.
    View root = inflater.inflate(R.layout.view_service_list_item_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewServiceListItemSwipeBinding result = bind(root);
    AppMethodBeat.o(78117);
    return result;
  }

  @NonNull
  public static ViewServiceListItemSwipeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(78119);
    // Each lookup keeps its ID so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      // There is no lookup for the swipe view; the root is cast instead, which throws
      // ClassCastException if the layout root is not a SwipeLayout.
      SwipeLayout swipe = (SwipeLayout) rootView;

      ViewServiceListItemSwipeBinding result = new ViewServiceListItemSwipeBinding((SwipeLayout) rootView, delTv, swipe);
      AppMethodBeat.o(78119);
      return result;
    }
    // Only del_tv can fail here, so id always names it.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(78119);
    throw e;
  }
}
