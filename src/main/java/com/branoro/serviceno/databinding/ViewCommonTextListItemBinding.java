/*
 * Wraps an inflated view_common_text_list_item layout: a RelativeLayout root with a divider view
 * and a name TextView. inflate hands the inflated root to bind, which looks up both children and
 * builds the instance through the private constructor. A missing child makes bind throw
 * NullPointerException naming that child's ID rather than return a partly filled binding.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ViewCommonTextListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameTv;

  private ViewCommonTextListItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(71394);
    RelativeLayout relativeLayout = rootView;
    AppMethodBeat.o(71394);
    return relativeLayout;
  }

  @NonNull
  public static ViewCommonTextListItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(71391);
    ViewCommonTextListItemBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(71391);
    return inflate;
  }

  @NonNull
  public static ViewCommonTextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(71392);
    // attachToParent true needs a non-null parent; parent is also passed to the inflater so the
    // root gets its layout params, while the add is done here by hand.
    View root = inflater.inflate(R.layout.view_common_text_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCommonTextListItemBinding bind = bind(root);
    AppMethodBeat.o(71392);
    return bind;
  }

  @NonNull
  public static ViewCommonTextListItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(71393);
    // On a missing view, id holds its ID and the block is left early.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss: with divider found but name_tv
      // absent, id becomes R.id.name_tv.
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      TextView nameTv = rootView.findViewById(R.id.name_tv);
      if (nameTv == null) {
        id = R.id.name_tv;
        break missingId;
      }

      // The RelativeLayout cast comes after both lookups, so missing children are reported before
      // a wrong root type raises ClassCastException.
      ViewCommonTextListItemBinding viewBinding = new ViewCommonTextListItemBinding((RelativeLayout) rootView, divider, nameTv);
      AppMethodBeat.o(71393);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(71393);
    throw localNullPointerException;
  }
}
