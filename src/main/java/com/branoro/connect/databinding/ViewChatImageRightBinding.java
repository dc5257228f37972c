/*
 * Holds the views of one view_chat_image_right layout, whose root must be a RelativeLayout, as
 * final fields. Both inflate methods end in bind, which looks up seven ids in a fixed order, from
 * chat_image through message_state. It builds the binding only when every one is found; otherwise
 * the first absent id is reported in a NullPointerException. Each public method opens and closes
 * with AppMethodBeat calls sharing one number of its own.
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

import com.drarezo.session.widget.LoadingImageView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatImageRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingImageView chatImage;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView ivLoading;

  /**
   * ProgressBar under id message_progress; with message_read_state and message_state it is one of
   * three lookups beyond the four ids chat_image, date_time, head_image and iv_loading that the
   * left image binding also has.
   */
  @NonNull
  public final ProgressBar messageProgress;

  @NonNull
  public final TextView messageReadState;

  @NonNull
  public final ImageView messageState;

  /**
   * Points at the root itself, set by the same cast as rootView rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  private ViewChatImageRightBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingImageView chatImage, @NonNull TextView dateTime,
      @NonNull ImageView headImage, @NonNull ImageView ivLoading,
      @NonNull ProgressBar messageProgress, @NonNull TextView messageReadState,
      @NonNull ImageView messageState, @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.chatImage = chatImage;
    this.dateTime = dateTime;
    this.headImage = headImage;
    this.ivLoading = ivLoading;
    this.messageProgress = messageProgress;
    this.messageReadState = messageReadState;
    this.messageState = messageState;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(36823);
    AppMethodBeat.o(36823);
    return rootView;
  }

  @NonNull
  public static ViewChatImageRightBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(36818);
    // Delegates with a null parent and false, so the returned root is attached nowhere.
    ViewChatImageRightBinding viewChatImageRightBinding = inflate(inflater, null, false);
    AppMethodBeat.o(36818);
    return viewChatImageRightBinding;
  }

  @NonNull
  public static ViewChatImageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(36819);
    // attachToRoot stays false; attaching is left to addView below, which requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_image_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChatImageRightBinding viewChatImageRightBinding = bind(root);
    AppMethodBeat.o(36819);
    return viewChatImageRightBinding;
  }

  @NonNull
  public static ViewChatImageRightBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(36822);
    // id holds the first required view that was not found.
    int id;
    // Lookups run in the order below and the first null breaks out; e.g. a layout lacking
    // message_progress stops with id at message_progress even if message_read_state and
    // message_state are also absent.
    missingId: {
      id = R.id.chat_image;
      LoadingImageView chatImage = rootView.findViewById(id);
      if (chatImage == null) {
        break missingId;
      }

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

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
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

      // A root that is not a RelativeLayout fails this cast with a ClassCastException, after all
      // seven lookups have succeeded.
      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      ViewChatImageRightBinding viewChatImageRightBinding =  new ViewChatImageRightBinding((RelativeLayout) rootView,
          chatImage, dateTime, headImage, ivLoading, messageProgress, messageReadState,
          messageState, viewChatImageRightLayout);
      AppMethodBeat.o(36822);
      return viewChatImageRightBinding;
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message below
    // reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(36822);
    throw e;
  }
}
