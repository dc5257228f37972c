/*
 * Binds the layout_me_guide_tips layout, a RelativeLayout root with a single ImageView exposed as
 * ivKnown. The inflate overloads inflate the layout and then run bind. bind resolves ivKnown by id
 * and throws when it is missing, so every returned holder has both views set.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class LayoutMeGuideTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivKnown;

  private LayoutMeGuideTipsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivKnown) {
    this.rootView = rootView;
    this.ivKnown = ivKnown;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(103214);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(103214);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutMeGuideTipsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(103210);
    // A null parent leaves the root detached and without layout params from a parent.
    LayoutMeGuideTipsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(103210);
    return binding;
  }

  @NonNull
  public static LayoutMeGuideTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(103211);
    // inflate is told not to attach so that it returns the inflated root, not the parent.
    // Attaching manually means a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_me_guide_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutMeGuideTipsBinding binding = bind(root);
    AppMethodBeat.o(103211);
    return binding;
  }

  @NonNull
  public static LayoutMeGuideTipsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(103212);
    // Required children are looked up in turn; id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.iv_known;
      // The search covers the whole subtree under rootView.
      ImageView ivKnown = rootView.findViewById(id);
      if (ivKnown == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. Another type throws
      // ClassCastException.
      LayoutMeGuideTipsBinding binding = new LayoutMeGuideTipsBinding((RelativeLayout) rootView, ivKnown);
      AppMethodBeat.o(103212);
      return binding;
    }
    // Only a failed lookup leads here. The resource name of id identifies the missing view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(103212);
    throw exception;
  }
}
