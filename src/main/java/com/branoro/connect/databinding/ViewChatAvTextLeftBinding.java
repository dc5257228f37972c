/*
 * Binds one left-side chat row that holds an audio/video icon beside emoji-capable text. inflate
 * turns the view_chat_av_text_left layout into a view tree and always finishes by calling bind.
 * bind resolves five child views by id in a fixed order, then the private constructor stores them
 * with the root in public final fields. A missing id aborts creation with a NullPointerException
 * that names that id. Every method pairs an AppMethodBeat.i call with an AppMethodBeat.o call that
 * uses the same number.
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

public final class ViewChatAvTextLeftBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as viewChatImageRightLayout, so both refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView messageAvChatIcon;

  /**
   * findViewById is generic, so the assignment in bind casts. If a view of another class has the
   * message_emoji id, bind throws ClassCastException before its null check runs.
   */
  @NonNull
  public final EmojiconTextView messageEmoji;

  @NonNull
  public final TextView nickName;

  /**
   * Not a separate child: bind fills it by casting the root, so it exists only when the root is a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  private ViewChatAvTextLeftBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTime,
      @NonNull ImageView headImage, @NonNull ImageView messageAvChatIcon,
      @NonNull EmojiconTextView messageEmoji, @NonNull TextView nickName,
      @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.headImage = headImage;
    this.messageAvChatIcon = messageAvChatIcon;
    this.messageEmoji = messageEmoji;
    this.nickName = nickName;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(124376);
    RelativeLayout root = rootView;
    AppMethodBeat.o(124376);
    return root;
  }

  @NonNull
  public static ViewChatAvTextLeftBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(124369);
    // Gives no parent and no attach, so the returned root has no parent layout params until a
    // caller adds it to a container.
    ViewChatAvTextLeftBinding bindResult = inflate(inflater, null, false);
    AppMethodBeat.o(124369);
    return bindResult;
  }

  @NonNull
  public static ViewChatAvTextLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(124370);
    // Attach is false here whatever the caller asks for. Attaching happens manually in the next
    // lines and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_av_text_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after any addView, so if bind throws, the new root stays in parent.
    ViewChatAvTextLeftBinding bindResult = bind(root);
    AppMethodBeat.o(124370);
    return bindResult;
  }

  @NonNull
  public static ViewChatAvTextLeftBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(124375);
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below. id then
    // keeps the value of the failing step: nick_name is checked only if the four earlier ids were
    // found.
    missingId: {
      id = R.id.date_time;
      TextView dateTime = rootView.findViewById(id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.message_av_chat_icon;
      ImageView messageAvChatIcon = rootView.findViewById(id);
      if (messageAvChatIcon == null) {
        break missingId;
      }

      id = R.id.message_emoji;
      EmojiconTextView messageEmoji = rootView.findViewById(id);
      if (messageEmoji == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error when the root is some other
      // ViewGroup.
      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      ViewChatAvTextLeftBinding binding = new ViewChatAvTextLeftBinding((RelativeLayout) rootView, dateTime,
          headImage, messageAvChatIcon, messageEmoji, nickName, viewChatImageRightLayout);
      AppMethodBeat.o(124375);
      return binding;
    }
    // Example: if only nick_name is absent, id is R.id.nick_name at the break and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace before throwing, so the i/o calls stay paired on every exit.
    AppMethodBeat.o(124375);
    throw e;
  }
}
