/*
 * Wraps a RelativeLayout root and three of its child views, two CheckBox fields and a
 * HackyViewPager, as final fields. The inflate methods inflate the layout and pass its root to
 * bind. bind alone calls the private constructor and throws before building anything if a child is
 * missing, so an instance never holds a null view.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.widget.HackyViewPager;
import com.branoro.connect.R;

public final class ActivityChatImageSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox originalCheck;

  @NonNull
  public final CheckBox selectCheck;

  @NonNull
  public final HackyViewPager viewPager;

  private ActivityChatImageSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox originalCheck, @NonNull CheckBox selectCheck,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.originalCheck = originalCheck;
    this.selectCheck = selectCheck;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(100191);
    RelativeLayout root = rootView;
    AppMethodBeat.o(100191);
    return root;
  }

  @NonNull
  public static ActivityChatImageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(100187);
    // Delegates with no parent and no attaching, giving a detached root without parent layout
    // params.
    ActivityChatImageSelectorBinding activityChatImageSelectorBinding = inflate(inflater, null, false);
    AppMethodBeat.o(100187);
    return activityChatImageSelectorBinding;
  }

  @NonNull
  public static ActivityChatImageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(100188);
    // The inflater never attaches here; the explicit addView does, and it fails with a null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_image_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityChatImageSelectorBinding activityChatImageSelectorBinding = bind(root);
    AppMethodBeat.o(100188);
    return activityChatImageSelectorBinding;
  }

  @NonNull
  public static ActivityChatImageSelectorBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(100190);
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.original_check;
      // Lookups go in this order, original_check, select_check, viewPager, so the error names the
      // first one that is missing.
      CheckBox originalCheck = (CheckBox) rootView.findViewById(id);
      if (originalCheck == null) {
        break missingId;
      }

      id = R.id.select_check;
      CheckBox selectCheck = (CheckBox) rootView.findViewById(id);
      if (selectCheck == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Example: if both check boxes exist but this view does not, id stays R.id.viewPager at the
      // break and the message names viewPager.
      HackyViewPager viewPager = (HackyViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      ActivityChatImageSelectorBinding activityChatImageSelectorBinding = new ActivityChatImageSelectorBinding(
          (RelativeLayout) rootView, originalCheck, selectCheck, viewPager);
      AppMethodBeat.o(100190);
      return activityChatImageSelectorBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null field.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(100190);
    throw nullPointerException;
  }
}
