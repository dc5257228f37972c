/*
 * Binds the activity_message_state_v5 layout, whose LinearLayout root holds a ViewPager and a
 * TabLayout, to typed fields. The inflate overloads inflate the layout detached, attach it to the
 * given parent on request, and hand the root to bind. bind creates the binding only when both
 * views are found, and otherwise throws NullPointerException naming the missing id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityMessageStateV5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityMessageStateV5Binding(@NonNull LinearLayout rootView, @NonNull ViewPager pager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(116384);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(116384);
    return root;
  }

  @NonNull
  public static ActivityMessageStateV5Binding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(116381);
    ActivityMessageStateV5Binding binding = inflate(inflater, null, false);
    AppMethodBeat.o(116381);
    return binding;
  }

  @NonNull
  public static ActivityMessageStateV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(116382);
    // The layout is always inflated detached, so the returned view is the root, not parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_state_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMessageStateV5Binding binding = bind(root);
    AppMethodBeat.o(116382);
    return binding;
  }

  @NonNull
  public static ActivityMessageStateV5Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    AppMethodBeat.i(116383);
    int id;
    missingId: {
      id = R.id.pager;
      // The pager is looked up first, so if both ids are absent the message names pager, not
      // tab_layout.
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      ActivityMessageStateV5Binding binding = new ActivityMessageStateV5Binding((LinearLayout) rootView, pager, tabLayout);
      AppMethodBeat.o(116383);
      return binding;
    }
    // id still holds the id of the lookup that failed, which getResourceName turns into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(116383);
    throw exception;
  }
}
