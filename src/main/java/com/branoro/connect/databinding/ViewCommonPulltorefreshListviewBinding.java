/*
 * Binds the view_common_pulltorefresh_listview layout: a FrameLayout root, also exposed as
 * listviewLayout, that contains a PullToRefreshListView found by R.id.pullToRefreshListView.
 * inflate(inflater) passes a null parent and false to the three-argument inflate, which inflates
 * the layout and hands the root to bind. bind builds the instance only when the list view is found
 * and otherwise throws NullPointerException naming the missing id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewCommonPulltorefreshListviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root view itself, assigned from the root by bind rather than found by id.
   */
  @NonNull
  public final FrameLayout listviewLayout;

  /**
   * A list view type from the handmark pull-to-refresh library, obtained by findViewById; bind
   * ensures it is non-null.
   */
  @NonNull
  public final PullToRefreshListView pullToRefreshListView;

  private ViewCommonPulltorefreshListviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout listviewLayout,
      @NonNull PullToRefreshListView pullToRefreshListView) {
    this.rootView = rootView;
    this.listviewLayout = listviewLayout;
    this.pullToRefreshListView = pullToRefreshListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(105003);
    FrameLayout frameLayout = rootView;
    AppMethodBeat.o(105003);
    return frameLayout;
  }

  @NonNull
  public static ViewCommonPulltorefreshListviewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(105000);
    ViewCommonPulltorefreshListviewBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(105000);
    return inflate;
  }

  @NonNull
  public static ViewCommonPulltorefreshListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(105001);
    // Inflated detached, with the root added by hand when attachToParent is true; a null parent in
    // that case makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_common_pulltorefresh_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCommonPulltorefreshListviewBinding bind = bind(root);
    AppMethodBeat.o(105001);
    return bind;
  }

  @NonNull
  public static ViewCommonPulltorefreshListviewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(105002);
    int id;
    // A failed lookup stores its id and breaks out of this labeled block, and only that path
    // reaches the throw after it.
    missingId: {
      // The root is taken as listviewLayout without any lookup; a root that is not a FrameLayout
      // throws ClassCastException here, before the list view is searched for.
      FrameLayout listviewLayout = (FrameLayout) rootView;

      PullToRefreshListView pullToRefreshListView = rootView.findViewById(R.id.pullToRefreshListView);
      if (pullToRefreshListView == null) {
        id = R.id.pullToRefreshListView;
        break missingId;
      }

      // rootView and listviewLayout receive the same FrameLayout, so getRoot and listviewLayout
      // return one object.
      ViewCommonPulltorefreshListviewBinding viewCommonPulltorefreshListviewBinding = new ViewCommonPulltorefreshListviewBinding((FrameLayout) rootView, listviewLayout, pullToRefreshListView);
      AppMethodBeat.o(105002);
      return viewCommonPulltorefreshListviewBinding;
    }
    // getResourceName yields the full name, such as package:id/pullToRefreshListView, used in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(105002);
    throw npe;
  }
}
