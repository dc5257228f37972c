/*
 * Binds one right-side chat row with an audio/video icon, emoji-capable text, a progress bar and a
 * state image. inflate creates the view tree from view_chat_av_text_right and forwards its root to
 * bind. bind checks six ids in sequence and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first absent one. It keeps the left-side
 * variant's lookups except nick_name, and adds message_progress and message_state. AppMethodBeat.i
 * and AppMethodBeat.o bracket each method with a shared number.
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

public final class ViewChatAvTextRightBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; viewChatImageRightLayout references the same root instance.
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
   * The view under message_emoji must be an EmojiconTextView; the implicit cast from findViewById
   * throws ClassCastException if it is another class.
   */
  @NonNull
  public final EmojiconTextView messageEmoji;

  @NonNull
  public final ProgressBar messageProgress;

  @NonNull
  public final ImageView messageState;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it is identical to getRoot's
   * result.
   */
  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  private ViewChatAvTextRightBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTime,
      @NonNull ImageView headImage, @NonNull ImageView messageAvChatIcon,
      @NonNull EmojiconTextView messageEmoji, @NonNull ProgressBar messageProgress,
      @NonNull ImageView messageState, @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.headImage = headImage;
    this.messageAvChatIcon = messageAvChatIcon;
    this.messageEmoji = messageEmoji;
    this.messageProgress = messageProgress;
    this.messageState = messageState;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(107200);
    RelativeLayout root = rootView;
    AppMethodBeat.o(107200);
    return root;
  }

  @NonNull
  public static ViewChatAvTextRightBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(107189);
    // Equivalent to inflating with no container: the root gets no parent layout params and the
    // caller must attach it.
    ViewChatAvTextRightBinding bindResult = inflate(inflater, null, false);
    AppMethodBeat.o(107189);
    return bindResult;
  }

  @NonNull
  public static ViewChatAvTextRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(107193);
    // Always inflates unattached, so parent only provides layout params; the explicit addView
    // below is the only way the root joins parent, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_av_text_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView has already run, a missing-view failure in bind leaves the inflated root
    // inside parent.
    ViewChatAvTextRightBinding bindResult = bind(root);
    AppMethodBeat.o(107193);
    return bindResult;
  }

  @NonNull
  public static ViewChatAvTextRightBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(107197);
    int id;
    // id records the lookup in progress, so a break leaves it pointing at the first missing view.
    // With six lookups, message_state is reached only after the other five succeed.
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

      id = R.id.message_progress;
      ProgressBar messageProgress = rootView.findViewById(id);
      if (messageProgress == null) {
        break missingId;
      }

      id = R.id.message_state;
      ImageView messageState = rootView.findViewById(id);
      if (messageState == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all six lookups
      // have passed.
      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      ViewChatAvTextRightBinding binding = new ViewChatAvTextRightBinding((RelativeLayout) rootView,
          dateTime, headImage, messageAvChatIcon, messageEmoji, messageProgress, messageState,
          viewChatImageRightLayout);
      AppMethodBeat.o(107197);
      return binding;
    }
    // Example: if message_emoji is missing, id stays R.id.message_emoji, message_progress and
    // message_state are never looked up, and the message carries the full resource name of
    // message_emoji.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Keeps the AppMethodBeat pairing intact when bind exits by throwing.
    AppMethodBeat.o(107197);
    throw e;
  }
}
