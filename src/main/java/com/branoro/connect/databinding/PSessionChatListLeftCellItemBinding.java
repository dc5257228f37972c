/*
 * Gives typed access to the twelve views of the p_session_chat_list_left_cell_item layout, whose
 * root must be a ConstraintLayout. A caller inflates it, with or without a parent, or passes an
 * existing view to bind. Both paths end in bind, which looks up every view by id in a fixed order
 * and throws at the first one missing, so a returned binding never holds a null view. The
 * right-cell binding follows the same steps with the same ids and differs only in its layout
 * resource and the numbers passed to AppMethodBeat.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.ChatBubbleLayout;
import com.drarezo.session.widget.ChatTranslateLayout;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatListLeftCellItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final ChatBubbleLayout bubbleLayout;

  @NonNull
  public final McCheckBox checkbox;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final ImageView linkAppImg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView nonTrackLogo;

  @NonNull
  public final TextView nonTrackTips;

  @NonNull
  public final TextView readState;

  @NonNull
  public final AppCompatImageView tipsIcon;

  @NonNull
  public final ChatTranslateLayout translateLayout;

  /**
   * This constructor is private, so instances come only from bind, after every view has been
   * checked non-null.
   */
  private PSessionChatListLeftCellItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull RelativeLayout avatarRl,
      @NonNull ChatBubbleLayout bubbleLayout, @NonNull McCheckBox checkbox,
      @NonNull TextView datetime, @NonNull ImageView linkAppImg, @NonNull TextView name,
      @NonNull ImageView nonTrackLogo, @NonNull TextView nonTrackTips,
      @NonNull TextView readState, @NonNull AppCompatImageView tipsIcon,
      @NonNull ChatTranslateLayout translateLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRl = avatarRl;
    this.bubbleLayout = bubbleLayout;
    this.checkbox = checkbox;
    this.datetime = datetime;
    this.linkAppImg = linkAppImg;
    this.name = name;
    this.nonTrackLogo = nonTrackLogo;
    this.nonTrackTips = nonTrackTips;
    this.readState = readState;
    this.tipsIcon = tipsIcon;
    this.translateLayout = translateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The number passed here is also passed to AppMethodBeat.o before the return, as in every
    // method of this class.
    AppMethodBeat.i(93519);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(93519);
    return root;
  }

  @NonNull
  public static PSessionChatListLeftCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(93507);
    // Shorthand for the three-argument inflate with no parent and no attachment.
    PSessionChatListLeftCellItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(93507);
    return binding;
  }

  @NonNull
  public static PSessionChatListLeftCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(93511);
    // The inflater is always told not to attach. A given parent only supplies layout parameters,
    // and attaching happens through addView below. So a true attachToParent with a null parent
    // throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.p_session_chat_list_left_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionChatListLeftCellItemBinding binding = bind(root);
    AppMethodBeat.o(93511);
    return binding;
  }

  @NonNull
  public static PSessionChatListLeftCellItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(93516);
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the id about to be searched, so a break leaves it on the
    // first missing view. For example, if avatar, avatar_rl and bubble_layout are found but
    // checkbox is not, id holds R.id.checkbox and the remaining eight ids are never searched.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_rl;
      RelativeLayout avatarRl = rootView.findViewById(R.id.avatar_rl);
      if (avatarRl == null) {
        break missingId;
      }

      id = R.id.bubble_layout;
      ChatBubbleLayout bubbleLayout = rootView.findViewById(R.id.bubble_layout);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      McCheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = rootView.findViewById(R.id.datetime);
      if (datetime == null) {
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

      id = R.id.non_track_logo;
      ImageView nonTrackLogo = rootView.findViewById(R.id.non_track_logo);
      if (nonTrackLogo == null) {
        break missingId;
      }

      id = R.id.non_track_tips;
      TextView nonTrackTips = rootView.findViewById(R.id.non_track_tips);
      if (nonTrackTips == null) {
        break missingId;
      }

      id = R.id.read_state;
      TextView readState = rootView.findViewById(R.id.read_state);
      if (readState == null) {
        break missingId;
      }

      id = R.id.tips_icon;
      AppCompatImageView tipsIcon = rootView.findViewById(R.id.tips_icon);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.translate_layout;
      ChatTranslateLayout translateLayout = rootView.findViewById(R.id.translate_layout);
      if (translateLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all twelve views are found. A root of any other
      // type throws ClassCastException here instead of the missing-view error.
      PSessionChatListLeftCellItemBinding binding = new PSessionChatListLeftCellItemBinding((ConstraintLayout) rootView, avatar, avatarRl, bubbleLayout, checkbox, datetime, linkAppImg, name, nonTrackLogo, nonTrackTips, readState, tipsIcon, translateLayout);
      AppMethodBeat.o(93516);
      return binding;
    }
    // Builds the message from the package:type/entry resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(93516);
    throw e;
  }
}
