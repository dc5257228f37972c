/*
 * Binds the view_rich_share layout: its RelativeLayout root, also exposed as shareLayout, plus an
 * image and two text views. Both inflate overloads build the layout and pass the root to bind.
 * bind finds share_image, share_subtitle and share_title in that order and stores them in final
 * fields of the holder. If any lookup returns null, binding throws a NullPointerException with
 * that view's resource name.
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

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewRichShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView shareSubtitle;

  @NonNull
  public final TextView shareTitle;

  private ViewRichShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView shareImage,
      @NonNull RelativeLayout shareLayout, @NonNull TextView shareSubtitle,
      @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.shareImage = shareImage;
    this.shareLayout = shareLayout;
    this.shareSubtitle = shareSubtitle;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(45722);

    RelativeLayout root = this.rootView;
    AppMethodBeat.o(45722);
    return root;
  }

  @NonNull
  public static ViewRichShareBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(45715);

    ViewRichShareBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(45715);
    return binding;
  }

  @NonNull
  public static ViewRichShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(45717);
    // With attachToRoot false, inflate returns the layout root, which bind expects. The explicit
    // addView below attaches it only when asked, and only with a non-null parent.
    View root = inflater.inflate(R.layout.view_rich_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ViewRichShareBinding binding = bind(root);
    AppMethodBeat.o(45717);
    return binding;
  }

  @NonNull
  public static ViewRichShareBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(45720);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.share_image;
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      // The cast comes after the share_image check, so a layout missing that image reports it
      // before any ClassCastException from a root that is not a RelativeLayout.
      RelativeLayout shareLayout = (RelativeLayout) rootView;
      id = R.id.share_subtitle;
      TextView shareSubtitle = rootView.findViewById(id);
      if (shareSubtitle == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = rootView.findViewById(id);
      if (shareTitle == null) {
        break missingId;
      }

      // shareLayout and rootView are the same RelativeLayout, passed twice.
      ViewRichShareBinding binding = new ViewRichShareBinding(shareLayout, shareImage, shareLayout, shareSubtitle, shareTitle);
      AppMethodBeat.o(45720);
      return binding;
    }

    // id is the first failed lookup. For example, with share_subtitle present and share_title
    // missing, the message names share_title.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(45720);
    throw e;
  }
}
