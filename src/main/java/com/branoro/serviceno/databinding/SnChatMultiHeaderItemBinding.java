/*
 * Binds the sn_chat_multi_header_item layout to two views: an SNCoverView image and a title
 * TextView under a ConstraintLayout root. inflate creates the root and delegates to bind, which
 * looks up image first and then title. It throws a NullPointerException that names the first id
 * not found.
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

public final class SnChatMultiHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SNCoverView image;

  @NonNull
  public final TextView title;

  private SnChatMultiHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SNCoverView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(76539);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(76539);
    return root;
  }

  @NonNull
  public static SnChatMultiHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(76533);
    SnChatMultiHeaderItemBinding snChatMultiHeaderItemBinding = inflate(inflater, null, false);
    AppMethodBeat.o(76533);
    return snChatMultiHeaderItemBinding;
  }

  @NonNull
  public static SnChatMultiHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(76536);
    // The root is added to parent only through the addView call below, and only when
    // attachToParent is true; a null parent with true throws there.
    View root = inflater.inflate(R.layout.sn_chat_multi_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SnChatMultiHeaderItemBinding snChatMultiHeaderItemBinding = bind(root);
    AppMethodBeat.o(76536);
    return snChatMultiHeaderItemBinding;
  }

  @NonNull
  public static SnChatMultiHeaderItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(76537);
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // With two lookups, id ends as R.id.image if image is absent, or R.id.title if only title is
    // absent, and the message names that entry.
    missingId: {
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

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's root is
      // another type.
      SnChatMultiHeaderItemBinding snChatMultiHeaderItemBinding = new SnChatMultiHeaderItemBinding((ConstraintLayout) rootView, image, title);
      AppMethodBeat.o(76537);
      return snChatMultiHeaderItemBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(76537);
    throw e;
  }
}
