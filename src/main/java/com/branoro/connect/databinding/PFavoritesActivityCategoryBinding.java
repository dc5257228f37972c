/*
 * Binds the favorites category screen layout: a CoordinatorLayout root holding an app bar, search
 * view, tab layout, toolbar and view pager. Both inflate overloads end in bind, which looks up
 * each required child by id in a fixed order. It either builds the binding from all five or
 * throws, naming the first id it could not find. Every method here except the constructor brackets
 * its work with AppMethodBeat.i and AppMethodBeat.o using one number per method, and every path,
 * the throw included, makes the exit call before leaving.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drarezo.widget.McSearchView;
import com.drarezo.widget.McViewPager;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PFavoritesActivityCategoryBinding implements ViewBinding {
  /**
   * Root is kept private and reached only through getRoot; it is the same view object that bind
   * received.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final McSearchView searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final McViewPager viewpager;

  private PFavoritesActivityCategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull McSearchView searchView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull McViewPager viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    AppMethodBeat.i(122852);
    CoordinatorLayout root = this.rootView;
    AppMethodBeat.o(122852);
    return root;
  }

  @NonNull
  public static PFavoritesActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(122847);
    // Null parent and no attach, so the inflated root gets no layout params from any parent.
    PFavoritesActivityCategoryBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(122847);
    return binding;
  }

  @NonNull
  public static PFavoritesActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(122848);
    // Inflation never attaches here; parent only supplies layout params. Attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true, or addView on
    // null throws.
    View root = inflater.inflate(R.layout.p_favorites_activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    PFavoritesActivityCategoryBinding binding = bind(root);
    AppMethodBeat.o(122848);
    return binding;
  }

  @NonNull
  public static PFavoritesActivityCategoryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(122850);
    // id holds the last looked-up view id, reported if that view is missing
    int id = R.id.appbar;
    // Lookups run appbar, searchView, tab_layout, toolbar, viewpager, and the nesting stops at the
    // first null. For example, with appbar, searchView and tab_layout found but toolbar missing,
    // id still equals R.id.toolbar when control falls through to the error path.
    AppBarLayout appbar = (AppBarLayout)rootView.findViewById(id);
    if (appbar != null) {
      id = R.id.searchView;
      McSearchView searchView = (McSearchView)rootView.findViewById(id);
      if (searchView != null) {
        id = R.id.tab_layout;
        TabLayout tabLayout = (TabLayout)rootView.findViewById(id);
        if (tabLayout != null) {
          id = R.id.toolbar;
          Toolbar toolbar = (Toolbar)rootView.findViewById(id);
          if (toolbar != null) {
            id = R.id.viewpager;
            McViewPager viewpager = (McViewPager)rootView.findViewById(id);
            if (viewpager != null) {
              // The cast assumes the layout root is a CoordinatorLayout; any other root type fails
              // here with ClassCastException, after all five lookups succeeded.
              PFavoritesActivityCategoryBinding binding = new PFavoritesActivityCategoryBinding((CoordinatorLayout)rootView, appbar, searchView, tabLayout, toolbar, viewpager);
              AppMethodBeat.o(122850);
              return binding;
            }
          }
        }
      }
    }

    // Reached only when some lookup returned null; getResourceName turns the remembered id into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(122850);
    throw e;
  }
}
