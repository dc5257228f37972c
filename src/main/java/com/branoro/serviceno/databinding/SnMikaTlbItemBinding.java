/*
 * Binds a two-text row, label and value, under a ConstraintLayout root. The inflate methods create
 * the view and pass it to bind, which resolves both texts by ID and throws a NullPointerException
 * naming the first missing ID. Every method brackets its work with AppMethodBeat.i and
 * AppMethodBeat.o using the same number.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class SnMikaTlbItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  private SnMikaTlbItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root was stored by bind, so this only returns it.
    AppMethodBeat.i(77497);
    AppMethodBeat.o(77497);
    return rootView;
  }

  @NonNull
  public static SnMikaTlbItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(77494);
    SnMikaTlbItemBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(77494);
    return inflate;
  }

  @NonNull
  public static SnMikaTlbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(77495);
    // Inflating with attachToRoot false returns the row itself, with parent used only for layout
    // params. Attaching is left to the explicit addView below, which throws if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.sn_mika_tlb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SnMikaTlbItemBinding to = bind(root);
    AppMethodBeat.o(77495);
    return to;
  }

  @NonNull
  public static SnMikaTlbItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(77496);
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // label is looked up before value, so when both are absent the error names label.
      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this throws ClassCastException after both lookups
      // succeed.
      SnMikaTlbItemBinding to = new SnMikaTlbItemBinding((ConstraintLayout) rootView, label, value);
      AppMethodBeat.o(77496);
      return to;
    }
    // For example, a layout without value gives a message ending in ":id/value".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(77496);
    throw nullPointerException;
  }
}
