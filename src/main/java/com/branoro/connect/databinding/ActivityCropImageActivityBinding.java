/*
 * Gives typed access to the activity_crop_image_activity layout. Its root is a RelativeLayout
 * holding a CropImageView and two rotate buttons. Either inflate method ends in bind, which finds
 * cropImageView, rotate_left_btn and rotate_right_btn in that order. bind throws on the first one
 * that is absent, so a returned binding always holds all three.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.crop.CropImageView;

public final class ActivityCropImageActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's own CropImageView, so the layout element with this ID must be that class or
   * a subclass.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final Button rotateLeftBtn;

  @NonNull
  public final Button rotateRightBtn;

  private ActivityCropImageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull Button rotateLeftBtn,
      @NonNull Button rotateRightBtn) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.rotateLeftBtn = rotateLeftBtn;
    this.rotateRightBtn = rotateRightBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(45711);
    AppMethodBeat.o(45711);
    return rootView;
  }

  @NonNull
  public static ActivityCropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(45707);
    // No parent and no attaching. The root's layout size attributes are not applied without a
    // parent.
    ActivityCropImageActivityBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(45707);
    return result;
  }

  @NonNull
  public static ActivityCropImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(45709);
    // The attach argument stays false so that inflate returns the new root for bind. When
    // attachToParent is true, the root is added explicitly.
    View root = inflater.inflate(R.layout.activity_crop_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityCropImageActivityBinding result = bind(root);
    AppMethodBeat.o(45709);
    return result;
  }

  @NonNull
  public static ActivityCropImageActivityBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(45710);
    int id;
    // id tracks the lookup in progress. If cropImageView is found but rotate_left_btn is not, the
    // break leaves id at rotate_left_btn, and the message names that view.
    missingId: {
      id = R.id.cropImageView;
      CropImageView cropImageView = rootView.findViewById(R.id.cropImageView);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.rotate_left_btn;
      Button rotateLeftBtn = rootView.findViewById(R.id.rotate_left_btn);
      if (rotateLeftBtn == null) {
        break missingId;
      }

      id = R.id.rotate_right_btn;
      Button rotateRightBtn = rootView.findViewById(R.id.rotate_right_btn);
      if (rotateRightBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A different root type throws ClassCastException.
      ActivityCropImageActivityBinding binding = new ActivityCropImageActivityBinding((RelativeLayout) rootView, cropImageView, rotateLeftBtn, rotateRightBtn);

  AppMethodBeat.o(45710);
      return binding;
    }
    // All failed lookups end here, and getResourceName supplies the package:type/name text for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
  AppMethodBeat.o(45710);
    throw e;
  }
}
