/*
 * Binds the sn_chat_multi_mid_item layout to a divider View, an SNCoverView image and a title
 * TextView under a ConstraintLayout root. Both inflate overloads create the root and pass it to
 * bind. bind resolves div, image and title in that order. The instance is built only when all
 * three exist, otherwise a NullPointerException names the first id missing.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;
import com.branoro.serviceno.widget.SNCoverView;

public final class SnChatMultiMidItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View div;

  @NonNull
  public final SNCoverView image;

  @NonNull
  public final TextView title;

  private SnChatMultiMidItemBinding(@NonNull ConstraintLayout rootView, @NonNull View div,
      @NonNull SNCoverView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.div = div;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(73249);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(73249);
    return root;
  }

  @NonNull
  public static SnChatMultiMidItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(73244);
    SnChatMultiMidItemBinding snChatMultiMidItemBinding = inflate(inflater, null, false);
    AppMethodBeat.o(73244);
    return snChatMultiMidItemBinding;
  }

  @NonNull
  public static SnChatMultiMidItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(73245);
    // The root is attached to parent only by the addView call that follows, and only when
    // attachToParent is true; a null parent with true throws there.
    View root = inflater.inflate(R.layout.sn_chat_multi_mid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SnChatMultiMidItemBinding snChatMultiMidItemBinding = bind(root);
    AppMethodBeat.o(73245);
    return snChatMultiMidItemBinding;
  }

  @NonNull
  public static SnChatMultiMidItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(73248);
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // A null result breaks out with id kept on that view; e.g. div found but image missing leaves
    // id at R.id.image, so the message names image even if title is also absent.
    missingId: {
      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.image;
      SNCoverView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; other root types fail here
      // with ClassCastException.
      SnChatMultiMidItemBinding snChatMultiMidItemBinding = new SnChatMultiMidItemBinding((ConstraintLayout) rootView, div, image, title);
      AppMethodBeat.o(73248);
      return snChatMultiMidItemBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(73248);
    throw e;
  }
}
