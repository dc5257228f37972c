/*
 * Wraps the layout_edit_transfer layout, a RelativeLayout holding two TextViews exposed as
 * actionCancel and actionTransfer. Both inflate overloads inflate the tree and pass it to bind.
 * bind resolves each child by id in a fixed order and returns the holder only when all of them are
 * present.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class LayoutEditTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionCancel;

  @NonNull
  public final TextView actionTransfer;

  private LayoutEditTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionCancel, @NonNull TextView actionTransfer) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionTransfer = actionTransfer;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(93260);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(93260);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutEditTransferBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(93255);
    LayoutEditTransferBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(93255);
    return binding;
  }

  @NonNull
  public static LayoutEditTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(93257);
    // Inflating without attaching keeps the returned view as the inflated root, while a non-null
    // parent still supplies layout params. The manual addView means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutEditTransferBinding binding = bind(root);
    AppMethodBeat.o(93257);
    return binding;
  }

  @NonNull
  public static LayoutEditTransferBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(93258);
    // Required children are looked up in turn; id holds the one that was not found.
    int id;
    missingId: {
      // Lookups run in field order. If action_cancel is missing, action_transfer is never
      // searched, and the error names action_cancel even when both are absent.
      id = R.id.action_cancel;
      TextView actionCancel = rootView.findViewById(id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_transfer;
      TextView actionTransfer = rootView.findViewById(id);
      if (actionTransfer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind must be given the root of this layout, not one
      // of its children.
      LayoutEditTransferBinding binding = new LayoutEditTransferBinding((RelativeLayout) rootView, actionCancel, actionTransfer);
      // Each exit, whether a return or a throw, is preceded by an AppMethodBeat.o call with the
      // same number as the i call at entry. A new exit path would need one too.
      AppMethodBeat.o(93258);
      return binding;
    }
    // id still holds the last id tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(93258);
    throw exception;
  }
}
