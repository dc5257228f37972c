/*
 * Binds view_confirm_btn, a LinearLayout with tvAgree and tvDisagree TextViews, so callers can
 * reach both without their own lookups. inflate builds the tree, optionally attaches it, and then
 * calls bind. bind resolves the two IDs in order and throws on the first absent one.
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

public final class ViewConfirmBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  private ViewConfirmBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvDisagree) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(126658);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(126658);
    return root;
  }

  @NonNull
  public static ViewConfirmBtnBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(126654);
    // No parent is passed, so the result is detached and lacks parent-derived layout params.
    ViewConfirmBtnBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(126654);
    return binding;
  }

  @NonNull
  public static ViewConfirmBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(126655);
    // Always inflates unattached, so that attachment is controlled only by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.view_confirm_btn, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    ViewConfirmBtnBinding binding = bind(root);
    AppMethodBeat.o(126655);
    return binding;
  }

  @NonNull
  public static ViewConfirmBtnBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(126656);

    // leaves the block with the ID of the first missing view
    int id;
    missingId: {
      // tvAgree is checked first. If both views are missing, the error names tvAgree.
      id = R.id.tvAgree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      TextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      ViewConfirmBtnBinding binding = new ViewConfirmBtnBinding((LinearLayout) rootView, tvAgree,
          tvDisagree);
      AppMethodBeat.o(126656);
      return binding;
    }

    // For example, when only tvDisagree is absent, the message ends in "id/tvDisagree".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(126656);
    throw exception;
  }
}
