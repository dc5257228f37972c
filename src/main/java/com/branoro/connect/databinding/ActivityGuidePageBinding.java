/*
 * Binds the guide page layout into one object with typed fields. The layout is a FrameLayout root
 * holding a ViewPager, its page indicator, a skip label, a back label and a button. inflate
 * creates the tree from R.layout.activity_guide_page, attaches it to a parent only when asked, and
 * passes it to bind. bind resolves the five children in a fixed order and stops at the first
 * missing one with a NullPointerException named after that resource. Only when all five are
 * present does it build the binding.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.rd.PageIndicatorView;

public final class ActivityGuidePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final Button guideButton;

  @NonNull
  public final TextView guideSkip;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGuidePageBinding(@NonNull FrameLayout rootView, @NonNull TextView backTv,
      @NonNull Button guideButton, @NonNull TextView guideSkip,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.guideButton = guideButton;
    this.guideSkip = guideSkip;
    this.pageIndicatorView = pageIndicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same FrameLayout as getRootView, widened to View for the ViewBinding interface.
    AppMethodBeat.i(70825);
    FrameLayout root = getRootView();
    AppMethodBeat.o(70825);
    return root;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(70821);
    ActivityGuidePageBinding binding =  inflate(inflater, null, false);
    AppMethodBeat.o(70821);
    return binding;
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(70822);
    // attachToRoot is always false here. When attachToParent is true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGuidePageBinding binding = bind(root);
    AppMethodBeat.o(70822);
    return binding;
  }

  @NonNull
  public static ActivityGuidePageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(70823);
    int id;
    // id is reassigned before each lookup, so after a break it identifies the view that was not
    // found. For example, a layout lacking the indicator stops at R.id.pageIndicatorView after the
    // three earlier lookups pass, and view_pager is never searched.
    missingId: {
      id = R.id.back_tv;
      TextView backTv = rootView.findViewById(id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.guide_button;
      Button guideButton = rootView.findViewById(id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.guide_skip;
      TextView guideSkip = rootView.findViewById(id);
      if (guideSkip == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = rootView.findViewById(id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. The root must be a FrameLayout or the
      // cast throws.
      ActivityGuidePageBinding value = new ActivityGuidePageBinding((FrameLayout) rootView, backTv, guideButton,
          guideSkip, pageIndicatorView, viewPager);
      AppMethodBeat.o(70823);
      return value;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    AppMethodBeat.o(70823);
    throw exception;
  }
}
