/*
 * Holds the root RelativeLayout of R.layout.view_chat_emoji_text_left together with four children
 * looked up by ID: two TextViews, an ImageView and an EmojiconTextView. The inflate overloads
 * delegate to bind, which checks the children in declaration order and creates the binding only
 * after all four are present. If one is absent, bind throws a NullPointerException carrying that
 * view's resource name.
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

import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatEmojiTextLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final EmojiconTextView messageEmoji;

  @NonNull
  public final TextView nickName;

  /**
   * Refers to the root itself, not to a child, so it is identical to what getRootLayout returns.
   */
  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  /**
   * Only bind calls this constructor, after confirming that none of the four children is null.
   */
  private ViewChatEmojiTextLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateTime, @NonNull ImageView headImage,
      @NonNull EmojiconTextView messageEmoji, @NonNull TextView nickName,
      @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.headImage = headImage;
    this.messageEmoji = messageEmoji;
    this.nickName = nickName;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(98398);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(98398);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewChatEmojiTextLeftBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(98395);
    ViewChatEmojiTextLeftBinding viewChatEmojiTextLeftBinding = inflate(inflater, null, false);
    AppMethodBeat.o(98395);
    return viewChatEmojiTextLeftBinding;
  }

  @NonNull
  public static ViewChatEmojiTextLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(98396);
    // The attach flag is false, so inflate returns the layout's own root. Attaching, when asked
    // for, happens through addView just below.
    View root = inflater.inflate(R.layout.view_chat_emoji_text_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChatEmojiTextLeftBinding viewChatEmojiTextLeftBinding = bind(root);
    AppMethodBeat.o(98396);
    return viewChatEmojiTextLeftBinding;
  }

  @NonNull
  public static ViewChatEmojiTextLeftBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(98397);
    @SuppressWarnings("ResourceType")
    int id;
    // The id variable keeps the last ID tried, so breaking here leaves the failing ID available
    // for the error message.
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
      // findViewById infers its return type from this declaration. A view with this ID that is not
      // an EmojiconTextView therefore fails with ClassCastException instead of a null result.
      EmojiconTextView messageEmoji = rootView.findViewById(id);
      if (messageEmoji == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      ViewChatEmojiTextLeftBinding viewChatEmojiTextLeftBinding = new ViewChatEmojiTextLeftBinding((RelativeLayout) rootView, dateTime, headImage, messageEmoji, nickName, viewChatImageRightLayout);
      AppMethodBeat.o(98397);
      return viewChatEmojiTextLeftBinding;
    }
    // If only nick_name were missing, id would be R.id.nick_name, and the message would name that
    // entry after three successful lookups.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(98397);
    throw e;
  }
}
