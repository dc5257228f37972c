/*
 * Binds the p_session_group_setting_member_item layout, a RelativeLayout root holding two image
 * views, to typed fields. The inflate overloads inflate the layout detached and pass the root to
 * bind. bind needs both IDs to be present and throws a NullPointerException naming the first
 * absent one.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PSessionGroupSettingMemberItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gets it by casting the passed view, not by a lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final ImageView linkAppImg;

  private PSessionGroupSettingMemberItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconIv, @NonNull ImageView linkAppImg) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.linkAppImg = linkAppImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(124842);
    RelativeLayout tmpRoot = rootView;
    AppMethodBeat.o(124842);
    return tmpRoot;
  }

  @NonNull
  public static PSessionGroupSettingMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching, so the root gets no container layout params.
    AppMethodBeat.i(124839);
    PSessionGroupSettingMemberItemBinding tmpInflate = inflate(inflater, null, false);
    AppMethodBeat.o(124839);
    return tmpInflate;
  }

  @NonNull
  public static PSessionGroupSettingMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(124840);
    // Passes false so the inflater returns this item's RelativeLayout; parent only contributes
    // layout params, and attaching happens in the next step if asked.
    View root = inflater.inflate(R.layout.p_session_group_setting_member_item, parent, false);
    // A true attachToParent needs a non-null parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionGroupSettingMemberItemBinding tmpBind = bind(root);
    AppMethodBeat.o(124840);
    return tmpBind;
  }

  @NonNull
  public static PSessionGroupSettingMemberItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(124841);
    int id;
    // If icon_iv is missing, the search stops there and link_app_img is never looked up, so the
    // message names icon_iv.
    missingId: {
      id = R.id.icon_iv;
      AppCompatImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.link_app_img;
      ImageView linkAppImg = rootView.findViewById(id);
      if (linkAppImg == null) {
        break missingId;
      }

      // The cast follows the lookups, so a root of the wrong type throws ClassCastException only
      // after both children are found.
      PSessionGroupSettingMemberItemBinding tmpBind = new PSessionGroupSettingMemberItemBinding((RelativeLayout) rootView, iconIv,
          linkAppImg);
      AppMethodBeat.o(124841);
      return tmpBind;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException tmpException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(124841);
    throw tmpException;
  }
}
