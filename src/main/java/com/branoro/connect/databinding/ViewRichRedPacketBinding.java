/*
 * Binds the view_rich_red_packet layout to a holder with four child views and a RelativeLayout
 * root, all in final fields. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up each child by id and builds the holder only if every lookup succeeds. Each public
 * method opens with AppMethodBeat.i and calls AppMethodBeat.o with the same number before every
 * return or throw.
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
import androidx.viewbinding.ViewBinding;

import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewRichRedPacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView redPackIv;

  @NonNull
  public final TextView redPacketSubtitle;

  @NonNull
  public final EmojiconTextView redPacketTitle;

  @NonNull
  public final TextView redPacketType;

  private ViewRichRedPacketBinding(@NonNull RelativeLayout rootView, @NonNull ImageView redPackIv,
      @NonNull TextView redPacketSubtitle, @NonNull EmojiconTextView redPacketTitle,
      @NonNull TextView redPacketType) {
    this.rootView = rootView;
    this.redPackIv = redPackIv;
    this.redPacketSubtitle = redPacketSubtitle;
    this.redPacketTitle = redPacketTitle;
    this.redPacketType = redPacketType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(108738);

    RelativeLayout root = this.rootView;
    AppMethodBeat.o(108738);
    return root;
  }

  @NonNull
  public static ViewRichRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(108730);

    ViewRichRedPacketBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(108730);
    return binding;
  }

  @NonNull
  public static ViewRichRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(108732);
    // attachToRoot is forced to false so the inflater returns the layout root rather than the
    // parent, which bind needs. The parent is still passed so it can shape the root's layout
    // params. Attaching is done separately by addView, so attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.view_rich_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ViewRichRedPacketBinding binding = bind(root);
    AppMethodBeat.o(108732);
    return binding;
  }

  @NonNull
  public static ViewRichRedPacketBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(108735);
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order, so when several views are missing the message names the first
    // one. For example, if both subtitle and title are absent, id still holds red_packet_subtitle
    // when the block exits.
    missingId: {
      id = R.id.red_pack_iv;
      ImageView redPackIv = rootView.findViewById(id);
      if (redPackIv == null) {
        break missingId;
      }

      id = R.id.red_packet_subtitle;
      TextView redPacketSubtitle = rootView.findViewById(id);
      if (redPacketSubtitle == null) {
        break missingId;
      }

      id = R.id.red_packet_title;
      EmojiconTextView redPacketTitle = rootView.findViewById(id);
      if (redPacketTitle == null) {
        break missingId;
      }

      id = R.id.red_packet_type;
      TextView redPacketType = rootView.findViewById(id);
      if (redPacketType == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four lookups succeed, and it throws
      // ClassCastException if the layout root is any other type.
      ViewRichRedPacketBinding binding = new ViewRichRedPacketBinding((RelativeLayout) rootView, redPackIv, redPacketSubtitle, redPacketTitle, redPacketType);
      AppMethodBeat.o(108735);
      return binding;
    }

    // Reached only through a break. getResourceName turns the failed id into its resource name for
    // the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(108735);
    throw e;
  }
}
