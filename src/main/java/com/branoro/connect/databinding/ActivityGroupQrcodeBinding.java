/*
 * Binds the views of the group QR code layout to typed fields, so callers reach the icon, name, QR
 * image, save and share buttons and the QR container without their own lookups. inflate builds the
 * tree from R.layout.activity_group_qrcode, may add it to the given parent, then hands it to bind.
 * bind finds six child views by id in a fixed order and casts the root to FrameLayout. The first
 * lookup that returns null stops the sequence and raises a NullPointerException carrying that id's
 * resource name.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityGroupQrcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final McButton saveBtn;

  @NonNull
  public final McButton shareBtn;

  @NonNull
  public final LinearLayout viewQrCode;

  private ActivityGroupQrcodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull ImageView qrcode, @NonNull McButton saveBtn,
      @NonNull McButton shareBtn, @NonNull LinearLayout viewQrCode) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.qrcode = qrcode;
    this.saveBtn = saveBtn;
    this.shareBtn = shareBtn;
    this.viewQrCode = viewQrCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(100107);
    FrameLayout root = getRootView();
    AppMethodBeat.o(100107);
    return root;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(100099);
    ActivityGroupQrcodeBinding binding =  inflate(inflater, null, false);
    AppMethodBeat.o(100099);
    return binding;
  }

  @NonNull
  public static ActivityGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(100102);
    View root = inflater.inflate(R.layout.activity_group_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGroupQrcodeBinding binding = bind(root);
    AppMethodBeat.o(100102);
    return binding;
  }

  @NonNull
  public static ActivityGroupQrcodeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(100105);
    int id;
    // Ids are checked in declaration order. For example, if icon is found but name is not, id
    // still holds R.id.name at the break and the exception names that entry, so only the first
    // missing view is ever reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = rootView.findViewById(id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.save_btn;
      McButton saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      McButton shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.view_qr_code;
      LinearLayout viewQrCode = rootView.findViewById(id);
      if (viewQrCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. findViewById searches
      // the whole hierarchy, so the children need not be direct children of the root.
      ActivityGroupQrcodeBinding value = new ActivityGroupQrcodeBinding((FrameLayout) rootView, icon, name, qrcode,
          saveBtn, shareBtn, viewQrCode);
      AppMethodBeat.o(100105);
      return value;
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    AppMethodBeat.o(100105);
    throw exception;
  }
}
