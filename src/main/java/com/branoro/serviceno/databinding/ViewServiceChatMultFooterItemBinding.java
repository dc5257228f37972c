/*
 * Wraps an inflated view_service_chat_mult_footer_item layout: a LinearLayout root holding an
 * ImageView (multFaceIv) and a TextView (multTitleTv). inflate passes the inflated root to bind,
 * the only route to an instance since the constructor is private. bind looks up both children in
 * order and throws NullPointerException naming the first missing ID rather than return a partial
 * binding.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ViewServiceChatMultFooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView multFaceIv;

  @NonNull
  public final TextView multTitleTv;

  private ViewServiceChatMultFooterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView multFaceIv, @NonNull TextView multTitleTv) {
    this.rootView = rootView;
    this.multFaceIv = multFaceIv;
    this.multTitleTv = multTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(70179);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(70179);
    return linearLayout;
  }

  @NonNull
  public static ViewServiceChatMultFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(70176);
    // No parent is given, so the root is built without container layout params and stays
    // unattached.
    ViewServiceChatMultFooterItemBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(70176);
    return inflate;
  }

  @NonNull
  public static ViewServiceChatMultFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(70177);
    // attachToParent true calls addView on parent, so parent must then be non-null; the inflater
    // itself is always told not to attach.
    View root = inflater.inflate(R.layout.view_service_chat_mult_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewServiceChatMultFooterItemBinding bind = bind(root);
    AppMethodBeat.o(70177);
    return bind;
  }

  @NonNull
  public static ViewServiceChatMultFooterItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(70178);
    // On a missing view, id holds its ID and the block is left early.
    int id;
    missingId: {
      // mult_face_iv is searched before mult_title_tv; when both are absent only mult_face_iv is
      // reported.
      ImageView multFaceIv = rootView.findViewById(R.id.mult_face_iv);
      if (multFaceIv == null) {
        id = R.id.mult_face_iv;
        break missingId;
      }

      TextView multTitleTv = rootView.findViewById(R.id.mult_title_tv);
      if (multTitleTv == null) {
        id = R.id.mult_title_tv;
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so a missing child is reported ahead of a
      // wrong root type, which raises ClassCastException.
      ViewServiceChatMultFooterItemBinding viewBinding = new ViewServiceChatMultFooterItemBinding((LinearLayout) rootView, multFaceIv, multTitleTv);
      AppMethodBeat.o(70178);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(70178);
    throw localNullPointerException;
  }
}
