/*
 * Binds the new-version tip layout: a RelativeLayout root holding a background image, cancel and
 * ok McButtons, a close ImageButton, and content, tips and title texts. inflate hands the built
 * tree to bind. bind looks up all seven children by id in a fixed order and returns a binding only
 * when every one is found. The first missing id stops the lookups and becomes the message of a
 * NullPointerException. AppMethodBeat.o is called with the matching number on both the return path
 * and the throw path.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAppNewVersionTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final McButton cancelBtn;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final McButton okBtn;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private ViewAppNewVersionTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull McButton cancelBtn, @NonNull ImageButton closeBtn, @NonNull TextView content,
      @NonNull McButton okBtn, @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.content = content;
    this.okBtn = okBtn;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppNewVersionTipBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(60743);
    ViewAppNewVersionTipBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(60743);
    return binding;
  }

  @NonNull
  public static ViewAppNewVersionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(60744);
    // The parent only shapes layout parameters, and false makes inflate return the tip root;
    // addView below attaches it when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_app_new_version_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAppNewVersionTipBinding binding = bind(root);
    AppMethodBeat.o(60744);
    return binding;
  }

  @NonNull
  public static ViewAppNewVersionTipBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(60747);
    // Updated before every lookup, so after a break it holds the id whose lookup returned null.
    int id;
    missingId: {
      // Lookups run in constructor-argument order. If bg is present but cancel_btn is absent, the
      // error names cancel_btn and the remaining five views are never searched.
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      McButton cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      McButton okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      ViewAppNewVersionTipBinding binding = new ViewAppNewVersionTipBinding(
          (RelativeLayout) rootView, bg, cancelBtn, closeBtn, content, okBtn, tips, title);
      AppMethodBeat.o(60747);
      return binding;
    }
    // Resolves the failing id to its resource name, so the message reads Missing required view
    // with ID: followed by package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(60747);
    throw exception;
  }
}
