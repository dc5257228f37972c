/*
 * Wraps a LinearLayout root and five child views, among them a SwipeRefreshLayout, a TabLayout and
 * a HackyViewPager, as final fields. Instances are built only by bind, which the inflate methods
 * call after inflating the layout. bind looks up each child in a fixed order and throws on the
 * first absent one instead of constructing a partial binding.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.widget.HackyViewPager;
import com.branoro.connect.R;

public final class ActivityChatRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout here, although the chat record search binding casts R.id.search to EditText;
   * each cast only fits its own layout.
   */
  @NonNull
  public final LinearLayout search;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HackyViewPager viewPager;

  private ActivityChatRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout search,
      @NonNull TextView searchTv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.search = search;
    this.searchTv = searchTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(105568);
    LinearLayout root = rootView;
    AppMethodBeat.o(105568);
    return root;
  }

  @NonNull
  public static ActivityChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(105559);
    // Same as the three-argument form with a null parent and no attaching; the root comes back
    // detached.
    ActivityChatRecordBinding activityChatRecordBinding = inflate(inflater, null, false);
    AppMethodBeat.o(105559);
    return activityChatRecordBinding;
  }

  @NonNull
  public static ActivityChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(105563);
    // Inflation never attaches; the addView below does it, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityChatRecordBinding activityChatRecordBinding = bind(root);
    AppMethodBeat.o(105563);
    return activityChatRecordBinding;
  }

  @NonNull
  public static ActivityChatRecordBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(105567);
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.search;
      // A view with this id but a different class makes the cast throw ClassCastException instead
      // of the missing-view error.
      LinearLayout search = (LinearLayout) rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = (TextView) rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This looks up view_pager, while the image selector binding looks up viewPager; the two are
      // separate ids.
      HackyViewPager viewPager = (HackyViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      ActivityChatRecordBinding activityChatRecordBinding = new ActivityChatRecordBinding(
          (LinearLayout) rootView, search, searchTv, swipeRefreshLayout, tabLayout, viewPager);
      AppMethodBeat.o(105567);
      return activityChatRecordBinding;
    }
    // Example: if search and search_tv exist but swipeRefreshLayout does not, id holds
    // R.id.swipeRefreshLayout and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(105567);
    throw nullPointerException;
  }
}
