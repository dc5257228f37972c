/*
 * Binds the view_rich_redpack layout, whose RelativeLayout root also fills the redpackLayout
 * field, so getRoot() and redpackLayout return the same object. Both inflate overloads build the
 * layout and hand the root to bind. bind checks icon, subtitle, title and type by id in that order
 * before building the holder. A missing child ends binding with a NullPointerException that names
 * its resource.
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

public final class ViewRichRedpackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout redpackLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final EmojiconTextView title;

  @NonNull
  public final TextView type;

  private ViewRichRedpackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout redpackLayout, @NonNull TextView subtitle,
      @NonNull EmojiconTextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.icon = icon;
    this.redpackLayout = redpackLayout;
    this.subtitle = subtitle;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(92708);

    RelativeLayout root = this.rootView;
    AppMethodBeat.o(92708);
    return root;
  }

  @NonNull
  public static ViewRichRedpackBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(92695);

    ViewRichRedpackBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(92695);
    return binding;
  }

  @NonNull
  public static ViewRichRedpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(92698);
    // attachToRoot stays false so that bind receives the layout root itself, not the parent.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_rich_redpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ViewRichRedpackBinding binding = bind(root);
    AppMethodBeat.o(92698);
    return binding;
  }

  @NonNull
  public static ViewRichRedpackBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(92705);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // icon is checked before the root is cast, so a layout lacking icon reports a missing view
      // even when its root is not a RelativeLayout.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root is the redpackLayout view; the cast throws ClassCastException for any other root
      // type.
      RelativeLayout redpackLayout = (RelativeLayout) rootView;
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      EmojiconTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The one RelativeLayout is passed both as rootView and as redpackLayout.
      ViewRichRedpackBinding binding = new ViewRichRedpackBinding(redpackLayout, icon, redpackLayout, subtitle, title, type);
      AppMethodBeat.o(92705);
      return binding;
    }

    // Lookup stops at the first null. For example, if title and type are both missing, id holds
    // title and only that name appears in the message.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(92705);
    throw e;
  }
}
