/*
 * Binds the chat audio item layout, whose root is a RelativeLayout. It looks up four child views
 * by id and exposes the root a second time under the name of its own id. The inflate methods build
 * the layout and pass its root to bind. bind returns the binding once all four children are found,
 * or throws a NullPointerException naming the first missing id.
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

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatAudioLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final View shapeAudioOval;

  /**
   * Points at the same object as rootView, so anything set through either field changes the same
   * view.
   */
  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  private ViewChatAudioLeftBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTime,
      @NonNull ImageView headImage, @NonNull TextView nickName, @NonNull View shapeAudioOval,
      @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.headImage = headImage;
    this.nickName = nickName;
    this.shapeAudioOval = shapeAudioOval;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatAudioLeftBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(123058);
    // Inflated without a parent, so the item is returned unattached.
    ViewChatAudioLeftBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(123058);
    return binding;
  }

  @NonNull
  public static ViewChatAudioLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(123059);
    // Here the parent only shapes the layout params. The addView below attaches the view when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_audio_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChatAudioLeftBinding binding = bind(root);
    AppMethodBeat.o(123059);
    return binding;
  }

  @NonNull
  public static ViewChatAudioLeftBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(123060);

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.date_time;
      // The lookups stop at the first null. If nick_name and shape_audio_oval are both absent, the
      // message names nick_name.
      TextView dateTime = rootView.findViewById(R.id.date_time);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = rootView.findViewById(R.id.head_image);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = rootView.findViewById(R.id.nick_name);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.shape_audio_oval;
      View shapeAudioOval = rootView.findViewById(R.id.shape_audio_oval);
      if (shapeAudioOval == null) {
        break missingId;
      }

      // The root layout itself is the view with this id.
      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      // The root is cast in both places, so a root that is not a RelativeLayout fails here with
      // ClassCastException even though all the lookups succeeded.
      ViewChatAudioLeftBinding binding = new ViewChatAudioLeftBinding((RelativeLayout) rootView, dateTime, headImage, nickName, shapeAudioOval, viewChatImageRightLayout);
      AppMethodBeat.o(123060);
      return binding;
    }

    // Only the four child lookups can lead here. The field named after the root's id needs no
    // lookup and never sets id.
    String msg = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException(
        "Missing required view with ID: ".concat(msg));
    AppMethodBeat.o(123060);
    throw exception;
  }
}
