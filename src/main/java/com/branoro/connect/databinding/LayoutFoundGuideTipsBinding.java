/*
 * Binds the layout_found_guide_tips layout: its RelativeLayout root and the ImageView child
 * ivKnown. Both inflate overloads inflate the layout and pass the root to bind, which is also
 * callable on a root inflated elsewhere. bind throws when ivKnown cannot be found, so a holder is
 * never built with a missing view.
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

public final class LayoutFoundGuideTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivKnown;

  private LayoutFoundGuideTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivKnown) {
    this.rootView = rootView;
    this.ivKnown = ivKnown;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(40857);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(40857);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutFoundGuideTipsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(40854);
    // With no parent given, the inflated root is returned unattached, and layout_* attributes on
    // it have no parent to produce params.
    LayoutFoundGuideTipsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(40854);
    return binding;
  }

  @NonNull
  public static LayoutFoundGuideTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(40855);
    // Inflating with attach false returns the inflated view itself. Attaching afterwards with
    // addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_found_guide_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutFoundGuideTipsBinding binding = bind(root);
    AppMethodBeat.o(40855);
    return binding;
  }

  @NonNull
  public static LayoutFoundGuideTipsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(40856);
    // Required children are looked up in turn; id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.iv_known;
      // findViewById searches rootView and all of its descendants for the id.
      ImageView ivKnown = rootView.findViewById(id);
      if (ivKnown == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, as the layout's root is. Otherwise the cast throws
      // ClassCastException.
      LayoutFoundGuideTipsBinding binding = new LayoutFoundGuideTipsBinding((RelativeLayout) rootView, ivKnown);
      AppMethodBeat.o(40856);
      return binding;
    }
    // The missing id is reported by resource name rather than as a raw number, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(40856);
    throw exception;
  }
}
