/*
 * Wraps one right-side chat audio row. inflate builds the view tree from the view_chat_audio_right
 * layout and passes its root to bind. bind finds the five required child views by id and hands
 * them to the private constructor, which stores them in public final fields that callers read
 * directly. Because every inflate path ends in bind, a layout without any of these ids fails when
 * the binding is created, not later when a field is read. Each method wraps its work in
 * AppMethodBeat.i and AppMethodBeat.o calls that share one number, and the throwing path makes the
 * o call as well.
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

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatAudioRightBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind stores the same object in
   * viewChatImageRightLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ProgressBar messageProgress;

  @NonNull
  public final TextView messageReadState;

  @NonNull
  public final ImageView messageState;

  /**
   * bind does not look this up by id: it is the root view cast to RelativeLayout, so it is the
   * same instance that getRoot returns.
   */
  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  private ViewChatAudioRightBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTime,
      @NonNull ImageView headImage, @NonNull ProgressBar messageProgress,
      @NonNull TextView messageReadState, @NonNull ImageView messageState,
      @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.headImage = headImage;
    this.messageProgress = messageProgress;
    this.messageReadState = messageReadState;
    this.messageState = messageState;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(62514);
    RelativeLayout root = rootView;
    AppMethodBeat.o(62514);
    return root;
  }

  @NonNull
  public static ViewChatAudioRightBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(62506);
    // A null parent with false means the root gets no layout params from a parent and is not
    // attached, so the caller must add it somewhere.
    ViewChatAudioRightBinding bindResult = inflate(inflater, null, false);
    AppMethodBeat.o(62506);
    return bindResult;
  }

  @NonNull
  public static ViewChatAudioRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(62508);
    // Inflation never attaches, even when attachToParent is true, so parent here only supplies
    // layout params and the add is done explicitly below; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_chat_audio_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the inflated root is still left attached to
    // the parent.
    ViewChatAudioRightBinding bindResult = bind(root);
    AppMethodBeat.o(62508);
    return bindResult;
  }

  @NonNull
  public static ViewChatAudioRightBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(62511);
    int id;
    // id is reassigned before each lookup, so at any break it holds the first id that was not
    // found; lookups stop at that point and later ids go unchecked.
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

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      ViewChatAudioRightBinding binding = new ViewChatAudioRightBinding((RelativeLayout) rootView,
          dateTime, headImage, messageProgress, messageReadState, messageState,
          viewChatImageRightLayout);
      AppMethodBeat.o(62511);
      return binding;
    }
    // Example: if message_progress is absent, date_time and head_image were found, id still equals
    // R.id.message_progress, and getResourceName gives its full "package:id/message_progress" form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Made before the throw so this exit path also closes the trace started on entry.
    AppMethodBeat.o(62511);
    throw e;
  }
}
