/*
 * Binds one left-side chat row for a call entry, with a call container, content text, date, head
 * image and nick name. inflate turns view_chat_call_left into a view tree and always passes its
 * root on to bind. bind resolves five ids in a fixed order, then the private constructor stores
 * those views and the root in final fields. The first id that is not found stops creation with a
 * NullPointerException naming it. AppMethodBeat.i and AppMethodBeat.o calls with one shared number
 * bracket each method.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatCallLeftBinding implements ViewBinding {
  /**
   * Reached only through getRoot and shared with viewChatImageRightLayout, which is the same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a LinearLayout under the call_layout id; bind's implicit cast throws
   * ClassCastException for any other class.
   */
  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nickName;

  /**
   * Set from the root cast to RelativeLayout, not from an id lookup, so it always equals getRoot's
   * result.
   */
  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  private ViewChatCallLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout callLayout, @NonNull TextView content, @NonNull TextView dateTime,
      @NonNull ImageView headImage, @NonNull TextView nickName,
      @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.callLayout = callLayout;
    this.content = content;
    this.dateTime = dateTime;
    this.headImage = headImage;
    this.nickName = nickName;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(123430);
    RelativeLayout root = rootView;
    AppMethodBeat.o(123430);
    return root;
  }

  @NonNull
  public static ViewChatCallLeftBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(123427);
    // No parent and no attach: the caller gets a detached root with no container layout params.
    ViewChatCallLeftBinding bindResult = inflate(inflater, null, false);
    AppMethodBeat.o(123427);
    return bindResult;
  }

  @NonNull
  public static ViewChatCallLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(123428);
    // Never attaches during inflation; parent only provides layout params, and addView below does
    // the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_call_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failed lookup in bind throws after addView, leaving the inflated row in parent.
    ViewChatCallLeftBinding bindResult = bind(root);
    AppMethodBeat.o(123428);
    return bindResult;
  }

  @NonNull
  public static ViewChatCallLeftBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(123429);
    int id;
    // id tracks the current lookup, so after a break it holds the first missing id; call_layout is
    // checked first and nick_name last.
    missingId: {
      id = R.id.call_layout;
      LinearLayout callLayout = rootView.findViewById(id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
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

      // Throws ClassCastException if the root is not a RelativeLayout, after all five lookups
      // succeed.
      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      ViewChatCallLeftBinding binding = new ViewChatCallLeftBinding((RelativeLayout) rootView, callLayout,
          content, dateTime, headImage, nickName, viewChatImageRightLayout);
      AppMethodBeat.o(123429);
      return binding;
    }
    // Example: if content is missing, call_layout was found, id stays R.id.content, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Keeps the trace pairing when bind leaves by throwing.
    AppMethodBeat.o(123429);
    throw e;
  }
}
