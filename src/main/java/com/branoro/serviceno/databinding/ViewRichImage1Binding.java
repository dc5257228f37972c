/*
 * Wraps an inflated view_rich_image1 layout: a RelativeLayout root holding an ImageView and a
 * TextView named tipReload. It binds the same image_view and tip_reload IDs as
 * ViewRichImageBinding, from a different layout resource. inflate passes the inflated root to
 * bind, which either returns a full binding or throws NullPointerException naming the first
 * missing ID.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ViewRichImage1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tipReload;

  private ViewRichImage1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tipReload) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tipReload = tipReload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(83074);
    RelativeLayout relativeLayout = rootView;
    AppMethodBeat.o(83074);
    return relativeLayout;
  }

  @NonNull
  public static ViewRichImage1Binding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(83065);
    // No parent is given, so the root gets no container layout params and stays detached.
    ViewRichImage1Binding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(83065);
    return inflate;
  }

  @NonNull
  public static ViewRichImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(83069);
    // Since addView is called on parent when attachToParent is true, that case needs a non-null
    // parent; inflating with false keeps the inflater itself from attaching.
    View root = inflater.inflate(R.layout.view_rich_image1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewRichImage1Binding bind = bind(root);
    AppMethodBeat.o(83069);
    return bind;
  }

  @NonNull
  public static ViewRichImage1Binding bind(@NonNull View rootView) {
    AppMethodBeat.i(83072);
    // On a missing view, id holds its ID and the block is left early.
    int id;
    missingId: {
      // image_view is looked up before tip_reload; if image_view is missing, tip_reload is never
      // searched for.
      ImageView imageView = rootView.findViewById(R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
        break missingId;
      }

      TextView tipReload = rootView.findViewById(R.id.tip_reload);
      if (tipReload == null) {
        id = R.id.tip_reload;
        break missingId;
      }

      // Casting the root only here means a missing child is reported first; a non-RelativeLayout
      // root with both children present throws ClassCastException.
      ViewRichImage1Binding viewBinding = new ViewRichImage1Binding((RelativeLayout) rootView, imageView, tipReload);
      AppMethodBeat.o(83072);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(83072);
    throw localNullPointerException;
  }
}
