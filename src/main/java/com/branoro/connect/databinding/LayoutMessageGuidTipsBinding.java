/*
 * Binds the layout_message_guid_tips layout, a RelativeLayout root with one ImageView exposed as
 * ivKnown. Both inflate overloads create the tree and hand it to bind, which may also be called on
 * an already inflated root. bind either returns a holder with both views set or throws naming the
 * missing id.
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

public final class LayoutMessageGuidTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivKnown;

  private LayoutMessageGuidTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivKnown) {
    this.rootView = rootView;
    this.ivKnown = ivKnown;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(129910);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(129910);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageGuidTipsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(129905);
    // The single-argument form passes a null parent, so the root comes back detached and its
    // layout_* attributes produce no params.
    LayoutMessageGuidTipsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(129905);
    return binding;
  }

  @NonNull
  public static LayoutMessageGuidTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(129906);
    // Passing false keeps the inflated root as the return value, while a non-null parent still
    // supplies layout params. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_message_guid_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutMessageGuidTipsBinding binding = bind(root);
    AppMethodBeat.o(129906);
    return binding;
  }

  @NonNull
  public static LayoutMessageGuidTipsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(129909);
    // Required children are looked up in turn; id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.iv_known;
      // findViewById looks through rootView and every descendant for the id.
      ImageView ivKnown = rootView.findViewById(id);
      if (ivKnown == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's RelativeLayout root. A different type throws
      // ClassCastException.
      LayoutMessageGuidTipsBinding binding = new LayoutMessageGuidTipsBinding((RelativeLayout) rootView, ivKnown);
      AppMethodBeat.o(129909);
      return binding;
    }
    // Reached only when ivKnown was not found. Turning id into its resource name makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(129909);
    throw exception;
  }
}
