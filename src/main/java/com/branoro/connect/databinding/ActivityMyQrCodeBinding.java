/*
 * Binds the activity_my_qr_code layout, whose root is a FrameLayout, to nine typed child fields.
 * These are three ImageViews, a RelativeLayout, a TextView, a ConstraintLayout, two McButtons and
 * a LinearLayout. Both inflate methods end in bind, which runs one findViewById per field in a
 * fixed order. The first lookup that returns null stops the sequence and causes a
 * NullPointerException naming that id. Because the constructor is private and called only after
 * every lookup succeeds, every public field of a returned binding is non-null.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityMyQrCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout iconRl;

  @NonNull
  public final ImageView linkAppImg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final ConstraintLayout qrcodeArea;

  @NonNull
  public final McButton saveBtn;

  @NonNull
  public final McButton shareBtn;

  @NonNull
  public final LinearLayout viewQrCode;

  /**
   * The argument order must match the call in bind, and several parameters share a type. For
   * example, swapping icon and qrcode, which are both ImageViews, would still compile but would
   * bind the wrong views.
   */
  private ActivityMyQrCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout iconRl, @NonNull ImageView linkAppImg, @NonNull TextView name,
      @NonNull ImageView qrcode, @NonNull ConstraintLayout qrcodeArea, @NonNull McButton saveBtn,
      @NonNull McButton shareBtn, @NonNull LinearLayout viewQrCode) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconRl = iconRl;
    this.linkAppImg = linkAppImg;
    this.name = name;
    this.qrcode = qrcode;
    this.qrcodeArea = qrcodeArea;
    this.saveBtn = saveBtn;
    this.shareBtn = shareBtn;
    this.viewQrCode = viewQrCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same number brackets this getter at AppMethodBeat.i and AppMethodBeat.o, and every other
    // method in the class follows this pattern with its own number.
    AppMethodBeat.i(118775);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(118775);
    return root;
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(118772);
    ActivityMyQrCodeBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(118772);
    return binding;
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(118773);
    // Inflation never attaches the view here, so the layout is added to parent at most once. That
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_my_qr_code, parent, false);
    // If this is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMyQrCodeBinding binding = bind(root);
    AppMethodBeat.o(118773);
    return binding;
  }

  @NonNull
  public static ActivityMyQrCodeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(118774);
    int id;
    // The lookups run in this order: icon, icon_rl, link_app_img, name, qrcode, qrcode_area,
    // save_btn, share_btn, view_qr_code. The first null ends the search. For example, if both
    // qrcode and save_btn are absent, id holds R.id.qrcode and the message names only that view.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }
      id = R.id.icon_rl;
      RelativeLayout iconRl = rootView.findViewById(R.id.icon_rl);
      if (iconRl == null) {
        break missingId;
      }
      id = R.id.link_app_img;
      ImageView linkAppImg = rootView.findViewById(R.id.link_app_img);
      if (linkAppImg == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }
      id = R.id.qrcode;
      ImageView qrcode = rootView.findViewById(R.id.qrcode);
      if (qrcode == null) {
        break missingId;
      }
      id = R.id.qrcode_area;
      ConstraintLayout qrcodeArea = rootView.findViewById(R.id.qrcode_area);
      if (qrcodeArea == null) {
        break missingId;
      }
      id = R.id.save_btn;
      McButton saveBtn = rootView.findViewById(R.id.save_btn);
      if (saveBtn == null) {
        break missingId;
      }
      id = R.id.share_btn;
      McButton shareBtn = rootView.findViewById(R.id.share_btn);
      if (shareBtn == null) {
        break missingId;
      }
      id = R.id.view_qr_code;
      LinearLayout viewQrCode = rootView.findViewById(R.id.view_qr_code);
      if (viewQrCode == null) {
        break missingId;
      }
      // The root is cast to FrameLayout without a check, so a different root type throws
      // ClassCastException instead of the missing-view error.
      ActivityMyQrCodeBinding binding = new ActivityMyQrCodeBinding((FrameLayout) rootView, icon, iconRl, linkAppImg, name, qrcode, qrcodeArea, saveBtn, shareBtn, viewQrCode);
      AppMethodBeat.o(118774);
      return binding;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // AppMethodBeat.o is called before the throw, so the failure path closes the same bracket as
    // the success path.
    AppMethodBeat.o(118774);
    throw exception;
  }
}
