/*
 * Binds the call header layout: a LinearLayout root with three LinearLayout sections and one
 * TextView, each found by id. The inflate methods create the layout and pass the root to bind.
 * bind fills the four fields in order, or throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewCallHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressBookLayout;

  @NonNull
  public final LinearLayout callKeypadLayout;

  @NonNull
  public final LinearLayout layoutNav;

  @NonNull
  public final TextView organizationTv;

  private ViewCallHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressBookLayout, @NonNull LinearLayout callKeypadLayout,
      @NonNull LinearLayout layoutNav, @NonNull TextView organizationTv) {
    this.rootView = rootView;
    this.addressBookLayout = addressBookLayout;
    this.callKeypadLayout = callKeypadLayout;
    this.layoutNav = layoutNav;
    this.organizationTv = organizationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(104962);
    // No parent is given, so the header is returned unattached.
    ViewCallHeaderBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(104962);
    return binding;
  }

  @NonNull
  public static ViewCallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(104969);
    // attachToParent is handled by the addView below, not by the inflater, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_call_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCallHeaderBinding binding = bind(root);
    AppMethodBeat.o(104969);
    return binding;
  }

  @NonNull
  public static ViewCallHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(104975);

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.address_book_layout;
      // Because of the explicit casts, a view that has this id but a different class throws
      // ClassCastException here instead of taking the missing-view path.
      LinearLayout addressBookLayout = (LinearLayout) rootView.findViewById(R.id.address_book_layout);
      if (addressBookLayout == null) {
        break missingId;
      }

      id = R.id.call_keypad_layout;
      LinearLayout callKeypadLayout = (LinearLayout) rootView.findViewById(R.id.call_keypad_layout);
      if (callKeypadLayout == null) {
        break missingId;
      }

      id = R.id.layout_nav;
      LinearLayout layoutNav = (LinearLayout) rootView.findViewById(R.id.layout_nav);
      if (layoutNav == null) {
        break missingId;
      }

      id = R.id.organization_tv;
      // This is the last lookup. If the three sections exist but organization_tv does not, id
      // holds R.id.organization_tv and the message names it.
      TextView organizationTv = (TextView) rootView.findViewById(R.id.organization_tv);
      if (organizationTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout as well, so a root of another type fails only after all
      // four children have been found.
      ViewCallHeaderBinding binding = new ViewCallHeaderBinding((LinearLayout) rootView, addressBookLayout, callKeypadLayout, layoutNav, organizationTv);
      AppMethodBeat.o(104975);
      return binding;
    }

    // The number saved in id is turned into a resource name for the message.
    String msg = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException(
        "Missing required view with ID: ".concat(msg));
    AppMethodBeat.o(104975);
    throw exception;
  }
}
