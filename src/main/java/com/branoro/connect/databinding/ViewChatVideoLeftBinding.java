/*
 * Binds the received-video chat row: a RelativeLayout root with duration/size text, a
 * LoadingImageView thumbnail, date text, head image, nick name and a VideoProgressButton. Callers
 * reach bind either directly with an existing root or through inflate. Bind looks up the six
 * children by id in a fixed order and stops at the first one missing. The root is stored twice, as
 * rootView and as viewChatImageRightLayout, so both fields refer to the same view.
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
import com.branoro.widget.VideoProgressButton;

/**
 * 聊天列表中视频消息左侧View
 */
public final class ViewChatVideoLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatVideoDurationFilesize;

  /**
   * Typed as the custom LoadingImageView. The lookup result is assigned to that type, so a view
   * with this id but of another class fails in bind with ClassCastException.
   */
  @NonNull
  public final LoadingImageView chatVideoThum;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final VideoProgressButton videoProgress;

  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  /**
   * Receives views that bind has already verified as non-null; nothing here checks them again.
   */
  private ViewChatVideoLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatVideoDurationFilesize, @NonNull LoadingImageView chatVideoThum,
      @NonNull TextView dateTime, @NonNull ImageView headImage, @NonNull TextView nickName,
      @NonNull VideoProgressButton videoProgress,
      @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.chatVideoDurationFilesize = chatVideoDurationFilesize;
    this.chatVideoThum = chatVideoThum;
    this.dateTime = dateTime;
    this.headImage = headImage;
    this.nickName = nickName;
    this.videoProgress = videoProgress;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(43832);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(43832);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment by delegating to the three-argument overload.
   */
  @NonNull
  public static ViewChatVideoLeftBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(43823);
    ViewChatVideoLeftBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(43823);
    return binding;
  }

  @NonNull
  public static ViewChatVideoLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(43824);
    // attachToRoot is false here, so the return value is the layout root. A true attachToParent is
    // handled by addView below instead.
    View root = inflater.inflate(R.layout.view_chat_video_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChatVideoLeftBinding binding = bind(root);
    AppMethodBeat.o(43824);
    return binding;
  }

  @NonNull
  public static ViewChatVideoLeftBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(43831);
    int id;
    // Lookups run in this order, so when several views are missing the exception names the first.
    // For example, with both nick_name and video_progress absent, id stops at R.id.nick_name.
    missingId: {
      id = R.id.chat_video_duration_filesize;
      TextView chatVideoDurationFilesize = rootView.findViewById(id);
      if (chatVideoDurationFilesize == null) {
        break missingId;
      }

      id = R.id.chat_video_thum;
      LoadingImageView chatVideoThum = rootView.findViewById(id);
      if (chatVideoThum == null) {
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

      id = R.id.video_progress;
      VideoProgressButton videoProgress = rootView.findViewById(id);
      if (videoProgress == null) {
        break missingId;
      }

      // The root itself, cast here and again in the constructor call; both casts target the same
      // object.
      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      ViewChatVideoLeftBinding binding = new ViewChatVideoLeftBinding((RelativeLayout) rootView,
          chatVideoDurationFilesize, chatVideoThum, dateTime, headImage, nickName, videoProgress,
          viewChatImageRightLayout);
          AppMethodBeat.o(43831);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException to match the null lookup result. The
        // paired exit call still runs first, with the same number as on entry.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(43831);
        throw e;
  }
}
