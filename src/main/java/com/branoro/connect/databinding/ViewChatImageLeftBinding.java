/*
 * Holds the views of one view_chat_image_left layout, whose root must be a RelativeLayout, as
 * final fields. Both inflate methods end in bind, which searches the root for chat_image,
 * date_time, head_image, iv_loading and nick_name in that order. It builds the binding only if all
 * five exist; otherwise it throws a NullPointerException naming the first absent id. Each public
 * method starts and ends with AppMethodBeat calls that share one number of its own.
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

import com.drarezo.session.widget.LoadingImageView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatImageLeftBinding implements ViewBinding {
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

  @NonNull
  public final TextView nickName;

  /**
   * Not a child view: bind casts the root itself, so this field and rootView refer to the same
   * object.
   */
  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  private ViewChatImageLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingImageView chatImage, @NonNull TextView dateTime,
      @NonNull ImageView headImage, @NonNull ImageView ivLoading, @NonNull TextView nickName,
      @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.chatImage = chatImage;
    this.dateTime = dateTime;
    this.headImage = headImage;
    this.ivLoading = ivLoading;
    this.nickName = nickName;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(130189);
    AppMethodBeat.o(130189);
    return rootView;
  }

  @NonNull
  public static ViewChatImageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(130182);
    ViewChatImageLeftBinding viewChatImageLeftBinding = inflate(inflater, null, false);
    AppMethodBeat.o(130182);
    return viewChatImageLeftBinding;
  }

  @NonNull
  public static ViewChatImageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(130184);
    // Inflation never attaches here; a non-null parent only supplies layout params, and the
    // addView below does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_image_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChatImageLeftBinding viewChatImageLeftBinding = bind(root);
    AppMethodBeat.o(130184);
    return viewChatImageLeftBinding;
  }

  @NonNull
  public static ViewChatImageLeftBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(130187);
    // id holds the first required view that was not found.
    int id;
    // Breaking out of this labelled block skips the constructor and lands on the throw; e.g. if
    // chat_image is found but date_time is not, id is left at date_time and head_image, iv_loading
    // and nick_name are never searched.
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

      id = R.id.nick_name;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other type fails here with a
      // ClassCastException rather than the missing-view message.
      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      ViewChatImageLeftBinding viewChatImageLeftBinding =  new ViewChatImageLeftBinding((RelativeLayout) rootView,
          chatImage, dateTime, headImage, ivLoading, nickName, viewChatImageRightLayout);
      AppMethodBeat.o(130187);
      return viewChatImageLeftBinding;
    }
    // The numeric id is turned into its full resource name for the message, e.g.
    // "com.branoro.connect:id/date_time".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The closing AppMethodBeat call is repeated before the throw so the failure path makes it
    // too.
    AppMethodBeat.o(130187);
    throw e;
  }
}
