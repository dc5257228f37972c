/*
 * Wraps a layout whose LinearLayout root doubles as the search layout, plus one FrameLayout child.
 * The inflate methods inflate the layout and hand the root to bind. bind needs only other_layout
 * to be present and otherwise throws an error naming that id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityCommonSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id in bind; the only lookup in this binding that can fail.
   */
  @NonNull
  public final FrameLayout otherLayout;

  /**
   * Holds the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final LinearLayout searchLayout;

  private ActivityCommonSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout otherLayout, @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.otherLayout = otherLayout;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(71934);
    LinearLayout root = rootView;
    AppMethodBeat.o(71934);
    return root;
  }

  @NonNull
  public static ActivityCommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(71931);
    // No parent and no attaching: the root comes back detached, without parent layout params.
    ActivityCommonSearchBinding activityCommonSearchBinding = inflate(inflater, null, false);
    AppMethodBeat.o(71931);
    return activityCommonSearchBinding;
  }

  @NonNull
  public static ActivityCommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(71932);
    // The inflater never attaches; the explicit addView does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_common_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityCommonSearchBinding activityCommonSearchBinding = bind(root);
    AppMethodBeat.o(71932);
    return activityCommonSearchBinding;
  }

  @NonNull
  public static ActivityCommonSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(71933);
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.other_layout;
      // If this view is missing, id still holds R.id.other_layout at the break, so the message
      // names other_layout.
      FrameLayout otherLayout = (FrameLayout) rootView.findViewById(id);
      if (otherLayout == null) {
        break missingId;
      }

      // The root view itself is the search layout.
      LinearLayout searchLayout = (LinearLayout) rootView;

      ActivityCommonSearchBinding activityCommonSearchBinding = new ActivityCommonSearchBinding(
          (LinearLayout) rootView, otherLayout, searchLayout);
      AppMethodBeat.o(71933);
      return activityCommonSearchBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o runs before the throw, closing the i call on the failure path as well.
    AppMethodBeat.o(71933);
    throw nullPointerException;
  }
}
