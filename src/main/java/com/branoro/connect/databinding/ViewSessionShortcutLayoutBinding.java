/*
 * Binds the view_session_shortcut_layout layout, a RelativeLayout root containing an ImageView and
 * a RecyclerView. Calls flow from inflate(inflater) to the three-argument inflate, which inflates
 * without attaching, adds the root to parent only on request and hands it to bind. bind finds
 * iv_triangle and then recyclerView, and builds the binding only if both exist; otherwise it
 * throws a NullPointerException naming the missing id. Matching AppMethodBeat.i and
 * AppMethodBeat.o calls surround each method's work.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewSessionShortcutLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewSessionShortcutLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionShortcutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(95398);
    // The resulting root is unattached and has no layout params taken from a container.
    ViewSessionShortcutLayoutBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(95398);
    return binding;
  }

  @NonNull
  public static ViewSessionShortcutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(95404);
    // A non-null parent supplies layout params even when attachToParent is false. When it is true,
    // addView performs the attach and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_session_shortcut_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewSessionShortcutLayoutBinding binding = bind(root);
    AppMethodBeat.o(95404);
    return binding;
  }

  @NonNull
  public static ViewSessionShortcutLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(95411);
    // Holds the id of the view being looked up, reported if it is missing
    int id;
    // The first failed lookup breaks out with id left at that child's id. If iv_triangle is
    // absent, recyclerView is never searched and the message names iv_triangle.
    missingId: {
      id = R.id.iv_triangle;
      ImageView ivTriangle = (ImageView) rootView.findViewById(id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens last, after both lookups succeed.
      ViewSessionShortcutLayoutBinding viewSessionShortcutLayoutBinding = new ViewSessionShortcutLayoutBinding((RelativeLayout) rootView, ivTriangle,
          recyclerView);
      AppMethodBeat.o(95411);
      return viewSessionShortcutLayoutBinding;
    }
    // Only a break reaches this point, so id always names a child that findViewById did not
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(95411);
    throw exception;
  }
}
