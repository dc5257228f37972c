/*
 * Binds the view_adapter_chat_record_search layout, whose root is a RelativeLayout, to typed
 * fields for an EmojiconTextView content view, an image, a name and a remark text. Both inflate
 * overloads end in bind. bind resolves the four views in order and either constructs the binding
 * or throws a NullPointerException naming the first unresolved ID.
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

public final class ViewAdapterChatRecordSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under the content ID must be an EmojiconTextView or a subclass, because
   * findViewById's generic result is cast on assignment in bind and another class throws
   * ClassCastException there.
   */
  @NonNull
  public final EmojiconTextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView remarkTv;

  private ViewAdapterChatRecordSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EmojiconTextView content, @NonNull ImageView image, @NonNull TextView name,
      @NonNull TextView remarkTv) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.name = name;
    this.remarkTv = remarkTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterChatRecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(123203);
    ViewAdapterChatRecordSearchBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(123203);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(123204);
    // The parent supplies layout params only; attachToRoot stays false so inflate returns the item
    // root that bind needs.
    View root = inflater.inflate(R.layout.view_adapter_chat_record_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterChatRecordSearchBinding binding = bind(root);
    AppMethodBeat.o(123204);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatRecordSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(123205);
    int id;
    // Each lookup sets id before searching, so a break carries the failing ID; e.g. content, image
    // and name found but remark_tv absent leaves id at R.id.remark_tv.
    missingId: {
      id = R.id.content;
      EmojiconTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      ViewAdapterChatRecordSearchBinding binding = new ViewAdapterChatRecordSearchBinding((RelativeLayout) rootView, content,
          image, name, remarkTv);
      // The matching exit call runs on this path and on the throw path, so each entry call is
      // closed.
      AppMethodBeat.o(123205);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(123205);
    throw exception;

  }
}
