/*
 * Wraps one inflated chat-row layout whose root is a RelativeLayout, and exposes its date text,
 * head image, progress bar, read-state text and state icon as fields. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. Both paths end in
 * bind, which looks up each child by id and builds the immutable binding. If any child lookup
 * fails, bind throws instead of returning a partial binding, so every public field of a
 * constructed instance is non-null.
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

/**
 * 聊天界面消息列表右侧Item View
 */
public final class ViewChatTaskmngRightBinding implements ViewBinding {
  /**
   * The layout's root, returned by both getRoot and getRootLayout.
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
   * This is not a child lookup: bind assigns the root view itself here, so this field and rootView
   * refer to the same object.
   */
  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ViewChatTaskmngRightBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateTime, @NonNull ImageView headImage,
      @NonNull ProgressBar messageProgress, @NonNull TextView messageReadState,
      @NonNull ImageView messageState, @NonNull RelativeLayout viewChatImageRightLayout) {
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
  public View getRoot() {
    AppMethodBeat.i(34901);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(34901);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewChatTaskmngRightBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(34898);
    ViewChatTaskmngRightBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(34898);
    return binding;
  }

  @NonNull
  public static ViewChatTaskmngRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(34899);
    // Passing parent lets the inflater build layout params for the root. False keeps inflate
    // returning the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.view_chat_taskmng_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChatTaskmngRightBinding binding = bind(root);
    AppMethodBeat.o(34899);
    return binding;
  }

  @NonNull
  public static ViewChatTaskmngRightBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(34900);
    int id;
    // The labeled block is the success path. Each failed lookup breaks out with id still holding
    // the id just tried, so the code after the block knows which view was missing. For example, if
    // date_time is found but head_image is not, id equals R.id.head_image when the block is left.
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

      // A root of another type raises ClassCastException here, before the constructor runs.
      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      ViewChatTaskmngRightBinding binding = new ViewChatTaskmngRightBinding((RelativeLayout) rootView,
          dateTime, headImage, messageProgress, messageReadState, messageState,
          viewChatImageRightLayout);
          AppMethodBeat.o(34900);
      return binding;
    }
    // Turns the id left over from the failed lookup into its resource name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call runs before the throw, so the failure path also closes the AppMethodBeat
        // pair opened on entry with the same number.
        AppMethodBeat.o(34900);
        throw e;
  }
}
