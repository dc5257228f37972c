/*
 * Collects typed references to the fourteen named children of the view_person_head_info layout, so
 * callers reach the head image, name, QR code, signature and the other widgets by field. The
 * inflate overloads inflate that layout, add it to a parent only on request, and delegate to bind.
 * bind searches the root for each id in turn. If all are present, it builds the holder around the
 * LinearLayout root. Otherwise it stops at the first absent id and throws a NullPointerException
 * carrying that id's resource name. All fields are final and set once in the private constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewPersonHeadInfoBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot; bind casts its argument to this type only after all
   * fourteen lookups succeed, so a wrong root type shows up as a ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view with id action_more must be
   * that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView actionMore;

  @NonNull
  public final TextView authTv;

  @NonNull
  public final FrameLayout flQrShare;

  @NonNull
  public final ImageView imgModifyMyHead;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final ImageView navHeadImg;

  @NonNull
  public final TextView navName;

  @NonNull
  public final AppCompatImageView navQrCode;

  @NonNull
  public final ImageView navSex;

  /**
   * An EmojiconTextView from the sticker library; as with every field, bind's typed assignment
   * rejects a view of another class with a ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public final EmojiconTextView navSignature;

  @NonNull
  public final RelativeLayout shareRl;

  @NonNull
  public final RelativeLayout viewBack;

  @NonNull
  public final LinearLayout viewPersonalInfo;

  /**
   * Takes the fourteen children in the same order bind finds them; private, so every instance
   * passes through bind's null checks first.
   */
  private ViewPersonHeadInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionMore, @NonNull TextView authTv,
      @NonNull FrameLayout flQrShare, @NonNull ImageView imgModifyMyHead,
      @NonNull ImageView imgRightArrow, @NonNull LinearLayout llName, @NonNull ImageView navHeadImg,
      @NonNull TextView navName, @NonNull AppCompatImageView navQrCode, @NonNull ImageView navSex,
      @NonNull EmojiconTextView navSignature, @NonNull RelativeLayout shareRl,
      @NonNull RelativeLayout viewBack, @NonNull LinearLayout viewPersonalInfo) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.authTv = authTv;
    this.flQrShare = flQrShare;
    this.imgModifyMyHead = imgModifyMyHead;
    this.imgRightArrow = imgRightArrow;
    this.llName = llName;
    this.navHeadImg = navHeadImg;
    this.navName = navName;
    this.navQrCode = navQrCode;
    this.navSex = navSex;
    this.navSignature = navSignature;
    this.shareRl = shareRl;
    this.viewBack = viewBack;
    this.viewPersonalInfo = viewPersonalInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(122575);
    ViewPersonHeadInfoBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(122575);
    return binding;
  }

  @NonNull
  public static ViewPersonHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(122576);
    // Passing false keeps the inflater from attaching, so the return value is the layout root
    // rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.view_person_head_info, parent, false);
    // A true attachToParent calls addView on parent, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewPersonHeadInfoBinding binding = bind(root);
    AppMethodBeat.o(122576);
    return binding;
  }

  @NonNull
  public static ViewPersonHeadInfoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(122577);
    // Breaks out with the id of the first missing view.
    int id;
    // Fourteen lookups in the order written, which runs alphabetically by id, each setting id
    // before searching; e.g. if both ll_name and nav_sex are missing, id stops at R.id.ll_name,
    // since that check comes sixth and its break ends the block before nav_sex is tried.
    missingId: {
      id = R.id.action_more;
      AppCompatImageView actionMore = rootView.findViewById(R.id.action_more);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.auth_tv;
      TextView authTv = rootView.findViewById(R.id.auth_tv);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.fl_qr_share;
      FrameLayout flQrShare = rootView.findViewById(R.id.fl_qr_share);
      if (flQrShare == null) {
        break missingId;
      }

      id = R.id.img_modify_my_head;
      ImageView imgModifyMyHead = rootView.findViewById(R.id.img_modify_my_head);
      if (imgModifyMyHead == null) {
        break missingId;
      }

      id = R.id.img_right_arrow;
      ImageView imgRightArrow = rootView.findViewById(R.id.img_right_arrow);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(R.id.ll_name);
      if (llName == null) {
        break missingId;
      }

      id = R.id.nav_head_img;
      ImageView navHeadImg = rootView.findViewById(R.id.nav_head_img);
      if (navHeadImg == null) {
        break missingId;
      }

      id = R.id.nav_name;
      TextView navName = rootView.findViewById(R.id.nav_name);
      if (navName == null) {
        break missingId;
      }

      id = R.id.nav_qr_code;
      AppCompatImageView navQrCode = rootView.findViewById(R.id.nav_qr_code);
      if (navQrCode == null) {
        break missingId;
      }

      id = R.id.nav_sex;
      ImageView navSex = rootView.findViewById(R.id.nav_sex);
      if (navSex == null) {
        break missingId;
      }

      id = R.id.nav_signature;
      EmojiconTextView navSignature = rootView.findViewById(R.id.nav_signature);
      if (navSignature == null) {
        break missingId;
      }

      id = R.id.share_rl;
      RelativeLayout shareRl = rootView.findViewById(R.id.share_rl);
      if (shareRl == null) {
        break missingId;
      }

      id = R.id.view_back;
      RelativeLayout viewBack = rootView.findViewById(R.id.view_back);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.view_personal_info;
      LinearLayout viewPersonalInfo = rootView.findViewById(R.id.view_personal_info);
      if (viewPersonalInfo == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root cast happens here, so a
      // non-LinearLayout root fails after the full search.
      ViewPersonHeadInfoBinding binding = new ViewPersonHeadInfoBinding((LinearLayout) rootView, actionMore, authTv, flQrShare,
          imgModifyMyHead, imgRightArrow, llName, navHeadImg, navName, navQrCode, navSex, navSignature,
          shareRl, viewBack, viewPersonalInfo);
      AppMethodBeat.o(122577);
      return binding;
    }
    // id still holds the failed lookup's id; getResourceName turns it into a full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Made before throwing, so this exit also issues the o call with the same number as the return
    // path.
    AppMethodBeat.o(122577);
    throw exception;
  }
}
