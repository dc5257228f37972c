/*
 * Binds the views of the p_search_activity_index layout to typed fields, so callers reach the
 * search view, tab layout, pager, container and bottom bar without their own lookups. Both inflate
 * overloads lead into bind. bind looks up each required child by ID in a fixed order and builds
 * the instance only when all are found; the first missing one aborts with a NullPointerException
 * naming its resource. The root must be a LinearLayout, because bind casts it. getRoot, both
 * inflate overloads and bind each open and close with paired AppMethodBeat calls that share one
 * number per method, and bind makes the closing call on its throwing path too.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarezo.widget.McSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSearchActivityIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Holds a nested binding rather than a raw view: bind finds the multiple_bottom_bar view and
   * wraps it with PContactsLayoutBottomSelectedBinding.bind.
   */
  @NonNull
  public final PContactsLayoutBottomSelectedBinding multipleBottomBar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final McSearchView searchView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so instances come only from bind, after every field has been found non-null.
   */
  private PSearchActivityIndexBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container,
      @NonNull PContactsLayoutBottomSelectedBinding multipleBottomBar,
      @NonNull ViewPager pager, @NonNull McSearchView searchView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.container = container;
    this.multipleBottomBar = multipleBottomBar;
    this.pager = pager;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
  }

  /**
   * Returns the same object as getRootView, widened to View as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(101526);
    LinearLayout root = getRootView();
    AppMethodBeat.o(101526);
    return root;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params derived from a container.
   */
  @NonNull
  public static PSearchActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(101511);
    PSearchActivityIndexBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(101511);
    return binding;
  }

  @NonNull
  public static PSearchActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(101515);
    // attachToRoot is always false here. The inflater can still use parent for layout params,
    // while the flag below alone decides attachment, which happens before bind runs.
    View root = inflater.inflate(R.layout.p_search_activity_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSearchActivityIndexBinding binding = PSearchActivityIndexBinding.bind(root);
    AppMethodBeat.o(101515);
    return binding;
  }

  @NonNull
  public static PSearchActivityIndexBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(101522);
    // id holds the last looked-up view, reported when that view is missing.
    int id;
    // Any failed lookup breaks out of this block to the error code after it; only a complete set
    // of views reaches the return inside.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.multiple_bottom_bar;
      View multipleBottomBar = rootView.findViewById(R.id.multiple_bottom_bar);
      if (multipleBottomBar == null) {
        break missingId;
      }
      // The included bottom bar is wrapped in its own binding as soon as it is found, before the
      // remaining lookups run.
      PContactsLayoutBottomSelectedBinding binding_multipleBottomBar = PContactsLayoutBottomSelectedBinding.bind(multipleBottomBar);

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.search_view;
      McSearchView searchView = rootView.findViewById(R.id.search_view);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type throws ClassCastException here.
      PSearchActivityIndexBinding obj = new PSearchActivityIndexBinding((LinearLayout) rootView,
          container, binding_multipleBottomBar, pager, searchView, tabLayout);
      AppMethodBeat.o(101522);
      return obj;
    }
    // Example: if pager is absent, id still equals R.id.pager, so getResourceName yields that ID's
    // full name ending in id/pager and the exception message is the fixed prefix followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException t = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(101522);
    throw t;
  }
}
