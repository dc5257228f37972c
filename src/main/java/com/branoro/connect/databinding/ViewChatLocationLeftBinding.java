/*
 * Holds the views of one view_chat_location_left layout, whose root must be a RelativeLayout, as
 * final fields. Both inflate methods end in bind, which looks up chat_image, date_time, head_image
 * and nick_name in that order. It creates the binding only if all four exist; otherwise the first
 * absent id is reported in a NullPointerException. Each public method opens and closes with
 * AppMethodBeat calls sharing one number of its own.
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

public final class ViewChatLocationLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingImageView chatImage;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nickName;

  /**
   * The root itself, assigned by cast in bind, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  private ViewChatLocationLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingImageView chatImage, @NonNull TextView dateTime,
      @NonNull ImageView headImage, @NonNull TextView nickName,
      @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.chatImage = chatImage;
    this.dateTime = dateTime;
    this.headImage = headImage;
    this.nickName = nickName;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(76194);
    AppMethodBeat.o(76194);
    return rootView;
  }

  @NonNull
  public static ViewChatLocationLeftBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(76187);
    // Null parent and false: the root comes back detached, with no parent layout params.
    ViewChatLocationLeftBinding viewChatLocationLeftBinding = inflate(inflater, null, false);
    AppMethodBeat.o(76187);
    return viewChatLocationLeftBinding;
  }

  @NonNull
  public static ViewChatLocationLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(76190);
    // attachToRoot is always false here; the addView below does any attaching, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_location_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChatLocationLeftBinding viewChatLocationLeftBinding = bind(root);
    AppMethodBeat.o(76190);
    return viewChatLocationLeftBinding;
  }

  @NonNull
  public static ViewChatLocationLeftBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(76193);
    // id holds the first required view that was not found.
    int id;
    // A break exits this block with id on the first missing view; e.g. with chat_image and
    // date_time present and head_image absent, the message names head_image and nick_name is never
    // searched.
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

      id = R.id.nick_name;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      // A cast, not a lookup: any root type other than RelativeLayout fails here with
      // ClassCastException after the four lookups pass.
      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      ViewChatLocationLeftBinding viewChatLocationLeftBinding =  new ViewChatLocationLeftBinding((RelativeLayout) rootView,
          chatImage, dateTime, headImage, nickName, viewChatImageRightLayout);
      AppMethodBeat.o(76193);
      return viewChatLocationLeftBinding;
    }
    // Turns the id into a name such as "com.branoro.connect:id/nick_name" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(76193);
    throw e;
  }
}
