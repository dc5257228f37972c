/*
 * Binds the sent-video chat row, whose root is a RelativeLayout. It holds the same video fields as
 * the received row, plus a send progress bar, read-state text and a state icon. inflate creates
 * the row from its layout and passes it to bind, and bind can also wrap a root inflated elsewhere.
 * Bind checks eight child ids in turn and throws on the first absent one, so no binding exists
 * with a null field. The root is reachable through getRoot, getRootLayout and
 * viewChatImageRightLayout.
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
import com.branoro.widget.VideoProgressButton;

/**
 * 聊天列表中视频消息右侧View
 */
public final class ViewChatVideoRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatVideoDurationFilesize;

  @NonNull
  public final LoadingImageView chatVideoThum;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView headImage;

  /**
   * A plain ProgressBar, separate from videoProgress; bind looks up each of the two by its own id.
   */
  @NonNull
  public final ProgressBar messageProgress;

  @NonNull
  public final TextView messageReadState;

  @NonNull
  public final ImageView messageState;

  /**
   * Custom VideoProgressButton type. A view with this id but of another class fails the assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final VideoProgressButton videoProgress;

  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  /**
   * The parameter order must match bind's constructor call. Several parameters share a type (three
   * TextViews, two ImageViews), so reordering them would still compile but would silently swap
   * views.
   */
  private ViewChatVideoRightBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatVideoDurationFilesize, @NonNull LoadingImageView chatVideoThum,
      @NonNull TextView dateTime, @NonNull ImageView headImage,
      @NonNull ProgressBar messageProgress, @NonNull TextView messageReadState,
      @NonNull ImageView messageState, @NonNull VideoProgressButton videoProgress,
      @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.chatVideoDurationFilesize = chatVideoDurationFilesize;
    this.chatVideoThum = chatVideoThum;
    this.dateTime = dateTime;
    this.headImage = headImage;
    this.messageProgress = messageProgress;
    this.messageReadState = messageReadState;
    this.messageState = messageState;
    this.videoProgress = videoProgress;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  /**
   * Returns the same object as getRootLayout, widened to View for the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(119192);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(119192);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewChatVideoRightBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(119189);
    ViewChatVideoRightBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(119189);
    return binding;
  }

  @NonNull
  public static ViewChatVideoRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(119190);
    View root = inflater.inflate(R.layout.view_chat_video_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChatVideoRightBinding binding = bind(root);
    AppMethodBeat.o(119190);
    return binding;
  }

  @NonNull
  public static ViewChatVideoRightBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(119191);
    int id;
    // Each break exits with id set to the lookup that failed. For example, if only message_state
    // is absent, the first six lookups succeed and id is R.id.message_state when the block ends.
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

      id = R.id.video_progress;
      VideoProgressButton videoProgress = rootView.findViewById(id);
      if (videoProgress == null) {
        break missingId;
      }

      // Aliases the root; no separate child with this name is searched for.
      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      ViewChatVideoRightBinding binding = new ViewChatVideoRightBinding((RelativeLayout) rootView,
          chatVideoDurationFilesize, chatVideoThum, dateTime, headImage, messageProgress,
          messageReadState, messageState, videoProgress, viewChatImageRightLayout);
          AppMethodBeat.o(119191);
      return binding;
    }
    // getResourceName gives the package-qualified name of the id, so the message identifies which
    // view is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(119191);
        throw e;
  }
}
