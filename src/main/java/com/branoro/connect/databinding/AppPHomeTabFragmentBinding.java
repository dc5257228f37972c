/*
 * Gives typed access to the app_p_home_tab_fragment layout: a ConstraintLayout root with a
 * BottomNavigationViewEx and an McViewPager. inflate builds the tree and passes the root to bind.
 * bind looks up both views in that order and throws a NullPointerException naming the first id it
 * cannot find. The fields are final and set once in the private constructor, so a binding always
 * refers to the one tree it was made from.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.drarezo.widget.McViewPager;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class AppPHomeTabFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationViewEx bottomNavigationView;

  @NonNull
  public final McViewPager viewpager;

  private AppPHomeTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationViewEx bottomNavigationView, @NonNull McViewPager viewpager) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(124069);
    ConstraintLayout root = getRootLayout();
    AppMethodBeat.o(124069);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AppPHomeTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(124060);
    // Calls the three-argument form with no parent and no attachment.
    AppPHomeTabFragmentBinding binding = AppPHomeTabFragmentBinding.inflate(inflater, null, false);
    AppMethodBeat.o(124060);
    return binding;
  }

  @NonNull
  public static AppPHomeTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(124063);
    // Passing the parent with false for attach gives the root that parent's layout params without
    // attaching it. The code then adds it by hand when asked, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.app_p_home_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    AppPHomeTabFragmentBinding binding = AppPHomeTabFragmentBinding.bind(root);
    AppMethodBeat.o(124063);
    return binding;
  }

  @NonNull
  public static AppPHomeTabFragmentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(124067);
    // Breaks out with the id of the first missing view.
    int id;
    // If the bottom navigation view is missing, the viewpager is never looked up and the error
    // names bottom_navigation_view.
    missingId: {
      id = R.id.bottom_navigation_view;
      BottomNavigationViewEx bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      McViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is of another type.
      AppPHomeTabFragmentBinding binding = new AppPHomeTabFragmentBinding((ConstraintLayout) rootView,
          bottomNavigationView, viewpager);
      AppMethodBeat.o(124067);
      return binding;
    }
    // Only the break paths reach here, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    AppMethodBeat.o(124067);
    throw e;
  }
}
