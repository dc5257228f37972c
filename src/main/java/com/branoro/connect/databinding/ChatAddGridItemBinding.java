/*
 * Binds the chat_add_grid_item layout, a LinearLayout root with an ImageView and a TextView, to
 * final fields. inflate creates the tree and hands its root to bind, which can also be called on a
 * tree inflated elsewhere. bind requires both children and throws a NullPointerException naming
 * the first id missing, checking icon before tv_chat_add_item.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ChatAddGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvChatAddItem;

  private ChatAddGridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvChatAddItem) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvChatAddItem = tvChatAddItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(121645);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(121645);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ChatAddGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(121642);
    // With no parent, the root is not attached and gets no container layout params.
    ChatAddGridItemBinding binding = ChatAddGridItemBinding.inflate(inflater, null, false);
    AppMethodBeat.o(121642);
    return binding;
  }

  @NonNull
  public static ChatAddGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(121643);
    // The parent only shapes layout params here. Attaching happens below by hand when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_add_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ChatAddGridItemBinding binding = ChatAddGridItemBinding.bind(root);
    AppMethodBeat.o(121643);
    return binding;
  }

  @NonNull
  public static ChatAddGridItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(121644);
    // Breaks out with the id of the first missing view.
    int id;
    // icon is checked first, so if both views are absent the message names icon.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_chat_add_item;
      TextView tvChatAddItem = rootView.findViewById(id);
      if (tvChatAddItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      ChatAddGridItemBinding binding = new ChatAddGridItemBinding((LinearLayout) rootView, icon,
          tvChatAddItem);
      AppMethodBeat.o(121644);
      return binding;
    }
    // Reached only via a break, where getResourceName gives the readable name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    AppMethodBeat.o(121644);
    throw e;
  }
}
