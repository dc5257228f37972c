/*
 * Wraps an inflated view_service_group_footer layout whose root is a single TextView, exposed
 * again as footerTv. inflate passes the inflated root to bind, which casts it and builds the
 * binding through the private constructor. Since there are no child lookups, bind fails only on a
 * null root or a root that is not a TextView.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ViewServiceGroupFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView footerTv;

  private ViewServiceGroupFooterBinding(@NonNull TextView rootView, @NonNull TextView footerTv) {
    this.rootView = rootView;
    this.footerTv = footerTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(69636);
    TextView textView = rootView;
    AppMethodBeat.o(69636);
    return textView;
  }

  @NonNull
  public static ViewServiceGroupFooterBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(69633);
    ViewServiceGroupFooterBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(69633);
    return inflate;
  }

  @NonNull
  public static ViewServiceGroupFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(69634);
    View root = inflater.inflate(R.layout.view_service_group_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewServiceGroupFooterBinding bind = bind(root);
    AppMethodBeat.o(69634);
    return bind;
  }

  @NonNull
  public static ViewServiceGroupFooterBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(69635);
    // The @NonNull annotation is not enforced at run time, so this check is what rejects null; it
    // calls AppMethodBeat.o before throwing, like the normal exit.
    if (rootView == null) {
      NullPointerException localNullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(69635);
      throw localNullPointerException;
    }


    // The root is the footer text itself, so getRoot() and footerTv return the same TextView; a
    // non-TextView root throws ClassCastException here.
    TextView footerTv = (TextView) rootView;

    ViewServiceGroupFooterBinding viewBinding = new ViewServiceGroupFooterBinding((TextView) rootView, footerTv);
    AppMethodBeat.o(69635);
    return viewBinding;
  }
}
