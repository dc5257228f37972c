/*
 * Wraps an inflated view_service_detail_popup layout: a LinearLayout root with a clear pair and a
 * delete pair, each a LinearLayout plus a TextView. inflate passes the inflated root to bind,
 * which looks up all four children and builds the binding through the private constructor. The
 * first child not found stops bind, which then throws NullPointerException naming that child's ID.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ViewServiceDetailPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clearLayout;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView deleteTv;

  private ViewServiceDetailPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clearLayout, @NonNull TextView clearTv,
      @NonNull LinearLayout deleteLayout, @NonNull TextView deleteTv) {
    this.rootView = rootView;
    this.clearLayout = clearLayout;
    this.clearTv = clearTv;
    this.deleteLayout = deleteLayout;
    this.deleteTv = deleteTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(75373);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(75373);
    return linearLayout;
  }

  @NonNull
  public static ViewServiceDetailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(75370);
    ViewServiceDetailPopupBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(75370);
    return inflate;
  }

  @NonNull
  public static ViewServiceDetailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(75371);
    // Passing parent with false gives the root layout params from parent without attaching it;
    // attachToParent true then adds it by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_service_detail_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewServiceDetailPopupBinding bind = bind(root);
    AppMethodBeat.o(75371);
    return bind;
  }

  @NonNull
  public static ViewServiceDetailPopupBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(75372);
    // On a missing view, id holds its ID and the block is left early.
    int id;
    missingId: {
      // The four lookups run as clear_layout, clear_tv, delete_layout, delete_tv: if delete_layout
      // is missing, id becomes R.id.delete_layout and delete_tv is never searched for. Each result
      // is cast to its declared type at the assignment, so a view with the right ID but another
      // type throws ClassCastException instead.
      LinearLayout clearLayout = rootView.findViewById(R.id.clear_layout);
      if (clearLayout == null) {
        id = R.id.clear_layout;
        break missingId;
      }

      TextView clearTv = rootView.findViewById(R.id.clear_tv);
      if (clearTv == null) {
        id = R.id.clear_tv;
        break missingId;
      }

      LinearLayout deleteLayout = rootView.findViewById(R.id.delete_layout);
      if (deleteLayout == null) {
        id = R.id.delete_layout;
        break missingId;
      }

      TextView deleteTv = rootView.findViewById(R.id.delete_tv);
      if (deleteTv == null) {
        id = R.id.delete_tv;
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups succeeded.
      ViewServiceDetailPopupBinding viewBinding = new ViewServiceDetailPopupBinding((LinearLayout) rootView, clearLayout, clearTv,
          deleteLayout, deleteTv);
      AppMethodBeat.o(75372);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(75372);
    throw localNullPointerException;
  }
}
