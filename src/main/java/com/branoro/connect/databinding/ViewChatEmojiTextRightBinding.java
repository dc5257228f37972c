/*
 * Binds the root RelativeLayout of R.layout.view_chat_emoji_text_right to six children found by
 * ID: date and read-state text, an image, a message EmojiconTextView, a progress bar and a state
 * image. Inflating and binding are separate steps, and both inflate overloads funnel into bind.
 * bind validates the children one by one in a fixed sequence and constructs the object only when
 * none is missing. The first absent view stops the sequence and is reported through a
 * NullPointerException whose message carries its resource name.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatEmojiTextRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final EmojiconTextView messageEmoji;

  @NonNull
  public final ProgressBar messageProgress;

  @NonNull
  public final TextView messageReadState;

  @NonNull
  public final ImageView messageState;

  /**
   * Refers to the same RelativeLayout as rootView; bind supplies the root for both arguments.
   */
  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  /**
   * Private, so instances exist only through bind, where each of the six children has passed its
   * null check.
   */
  private ViewChatEmojiTextRightBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateTime, @NonNull ImageView headImage,
      @NonNull EmojiconTextView messageEmoji, @NonNull ProgressBar messageProgress,
      @NonNull TextView messageReadState, @NonNull ImageView messageState,
      @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.headImage = headImage;
    this.messageEmoji = messageEmoji;
    this.messageProgress = messageProgress;
    this.messageReadState = messageReadState;
    this.messageState = messageState;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(97855);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(97855);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewChatEmojiTextRightBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(97849);
    ViewChatEmojiTextRightBinding viewChatEmojiTextRightBinding = inflate(inflater, null, false);
    AppMethodBeat.o(97849);
    return viewChatEmojiTextRightBinding;
  }

  @NonNull
  public static ViewChatEmojiTextRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(97850);
    // Inflating against parent without attaching keeps the return value as the layout root instead
    // of parent. bind depends on that.
    View root = inflater.inflate(R.layout.view_chat_emoji_text_right, parent, false);
    if (attachToParent) {
      // This call dereferences parent, so parent must be supplied whenever attachToParent is true.
      parent.addView(root);
    }
    ViewChatEmojiTextRightBinding viewChatEmojiTextRightBinding = bind(root);
    AppMethodBeat.o(97850);
    return viewChatEmojiTextRightBinding;
  }

  @NonNull
  public static ViewChatEmojiTextRightBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(97853);
    @SuppressWarnings("ResourceType")
    int id;
    // Any null result jumps past the constructor call to the error path, so no partly filled
    // binding is ever returned.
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

      id = R.id.message_emoji;
      EmojiconTextView messageEmoji = rootView.findViewById(id);
      if (messageEmoji == null) {
        break missingId;
      }

      // If the four lookups above succeed but this ID is absent, the exception reports
      // message_progress, and message_read_state and message_state are never examined.
      id = R.id.message_progress;
      ProgressBar messageProgress = rootView.findViewById(id);
      if (messageProgress == null) {
        break missingId;
      }

      id = R.id.message_read_state;
      TextView messageReadState = rootView.findViewById(id);
      if (messageReadState == null) {
        break missingId;
      }

      id = R.id.message_state;
      ImageView messageState = rootView.findViewById(id);
      if (messageState == null) {
        break missingId;
      }

      // The cast happens only after all six lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      ViewChatEmojiTextRightBinding viewChatEmojiTextRightBinding = new ViewChatEmojiTextRightBinding((RelativeLayout) rootView, dateTime, headImage, messageEmoji, messageProgress, messageReadState, messageState, viewChatImageRightLayout);
      AppMethodBeat.o(97853);
      return viewChatEmojiTextRightBinding;
    }
    // id still holds the value from the lookup that failed, and getResourceName turns it into a
    // readable package:id/name string for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // Runs before the throw so the failure exit also reaches AppMethodBeat.o, as the success exit
    // does.
    AppMethodBeat.o(97853);
    throw e;
  }
}
