/*
 * Binds the p_session_group_setting_nav layout, a LinearLayout root, to four pairs of image button
 * and RelativeLayout, named bulletin, coco, file and image. inflate creates a detached root,
 * attaches it if asked, and passes it to bind, which looks up the eight IDs in order. bind keeps
 * each ID in a scratch variable and copies it into id only when a lookup fails, so id is written
 * only on the failure path. Any missing view ends in a NullPointerException that names it.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PSessionGroupSettingNavBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is none of the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton bulletinIb;

  @NonNull
  public final RelativeLayout bulletinLayout;

  @NonNull
  public final AppCompatImageButton cocoIb;

  @NonNull
  public final RelativeLayout cocoLayout;

  @NonNull
  public final AppCompatImageButton fileIb;

  @NonNull
  public final RelativeLayout fileLayout;

  @NonNull
  public final AppCompatImageButton imageIb;

  @NonNull
  public final RelativeLayout imageLayout;

  /**
   * Private; only bind constructs it, after every lookup has been checked.
   */
  private PSessionGroupSettingNavBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton bulletinIb, @NonNull RelativeLayout bulletinLayout,
      @NonNull AppCompatImageButton cocoIb, @NonNull RelativeLayout cocoLayout,
      @NonNull AppCompatImageButton fileIb, @NonNull RelativeLayout fileLayout,
      @NonNull AppCompatImageButton imageIb, @NonNull RelativeLayout imageLayout) {
    this.rootView = rootView;
    this.bulletinIb = bulletinIb;
    this.bulletinLayout = bulletinLayout;
    this.cocoIb = cocoIb;
    this.cocoLayout = cocoLayout;
    this.fileIb = fileIb;
    this.fileLayout = fileLayout;
    this.imageIb = imageIb;
    this.imageLayout = imageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(41749);
    LinearLayout tmpRoot = rootView;
    AppMethodBeat.o(41749);
    return tmpRoot;
  }

  @NonNull
  public static PSessionGroupSettingNavBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    AppMethodBeat.i(41745);
    PSessionGroupSettingNavBinding tmpInflate = inflate(inflater, null, false);
    AppMethodBeat.o(41745);
    return tmpInflate;
  }

  @NonNull
  public static PSessionGroupSettingNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(41746);
    // attachToRoot false keeps the return value the LinearLayout root; parent supplies only layout
    // params.
    View root = inflater.inflate(R.layout.p_session_group_setting_nav, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionGroupSettingNavBinding tmpBind = bind(root);
    AppMethodBeat.o(41746);
    return tmpBind;
  }

  @NonNull
  public static PSessionGroupSettingNavBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(41748);
    // Unassigned on success; Java's definite-assignment rule is still met because the code after
    // the block is reached only through a break, and every break follows an assignment to id.
    int id;
    missingId: {
      // Holds the ID under test; it is copied to id just before each break.
      int __ignore_id = R.id.bulletin_ib;
      AppCompatImageButton bulletinIb = rootView.findViewById(__ignore_id);
      if (bulletinIb == null) {
        // The copy is needed because the message after the block reads id, while __ignore_id is
        // scoped to the block.
        id = __ignore_id;
        break missingId;
      }

      __ignore_id = R.id.bulletin_layout;
      RelativeLayout bulletinLayout = rootView.findViewById(__ignore_id);
      if (bulletinLayout == null) {
        id = __ignore_id;
        break missingId;
      }

      __ignore_id = R.id.coco_ib;
      AppCompatImageButton cocoIb = rootView.findViewById(__ignore_id);
      if (cocoIb == null) {
        id = __ignore_id;
        break missingId;
      }

      __ignore_id = R.id.coco_layout;
      RelativeLayout cocoLayout = rootView.findViewById(__ignore_id);
      if (cocoLayout == null) {
        id = __ignore_id;
        break missingId;
      }

      __ignore_id = R.id.file_ib;
      AppCompatImageButton fileIb = rootView.findViewById(__ignore_id);
      if (fileIb == null) {
        id = __ignore_id;
        break missingId;
      }

      __ignore_id = R.id.file_layout;
      RelativeLayout fileLayout = rootView.findViewById(__ignore_id);
      if (fileLayout == null) {
        id = __ignore_id;
        break missingId;
      }

      __ignore_id = R.id.image_ib;
      AppCompatImageButton imageIb = rootView.findViewById(__ignore_id);
      if (imageIb == null) {
        id = __ignore_id;
        break missingId;
      }

      __ignore_id = R.id.image_layout;
      RelativeLayout imageLayout = rootView.findViewById(__ignore_id);
      if (imageLayout == null) {
        id = __ignore_id;
        break missingId;
      }

      // The cast comes after all eight lookups, so a non-LinearLayout root throws
      // ClassCastException only when every child exists.
      PSessionGroupSettingNavBinding tmpBind = new PSessionGroupSettingNavBinding((LinearLayout) rootView, bulletinIb, bulletinLayout,
          cocoIb, cocoLayout, fileIb, fileLayout, imageIb, imageLayout);
      AppMethodBeat.o(41748);
      return tmpBind;
    }
    // id is the first ID whose lookup returned null. For example, it is coco_layout when
    // bulletin_ib, bulletin_layout and coco_ib were found. getResourceName renders it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException tmpException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Same number as the entry call, closing the wrapping before the throw.
    AppMethodBeat.o(41748);
    throw tmpException;
  }
}
