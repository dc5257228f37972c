/*
 * Holds typed references to two image views, a message TextView and a LinearLayout from the
 * p_session_chat_zoom_video_left layout. bind resolves left_img, message, right_img and
 * view_chat_image_right_layout in that order, and throws a NullPointerException naming the first
 * ID it cannot find. inflate adds the layout into a required parent and then binds the parent, so
 * the parent becomes the root returned by getRoot. The same four view IDs are bound by
 * PSessionChatZoomVideoRightBinding, which differs only in the layout it inflates.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatZoomVideoLeftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final LinearLayout viewChatImageRightLayout;

  /**
   * Private, so instances come only from bind, which passes four views it has just found and the
   * root it searched.
   */
  private PSessionChatZoomVideoLeftBinding(@NonNull View rootView, @NonNull ImageView leftImg,
      @NonNull TextView message, @NonNull ImageView rightImg,
      @NonNull LinearLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.leftImg = leftImg;
    this.message = message;
    this.rightImg = rightImg;
    this.viewChatImageRightLayout = viewChatImageRightLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatZoomVideoLeftBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(35147);
    // Holds the ID of the view being looked up, reported if that view is missing.
    int id;
    // The label and the later String missingId share a name but live in separate Java namespaces.
    // Breaking from the label jumps past construction to the error path, with id holding the ID
    // that failed, such as R.id.message when left_img was found but message was not.
    missingId: {
      id = R.id.left_img;
      ImageView leftImg = rootView.findViewById(id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = rootView.findViewById(id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.view_chat_image_right_layout;
      LinearLayout viewChatImageRightLayout = rootView.findViewById(id);
      if (viewChatImageRightLayout == null) {
        break missingId;
      }

      PSessionChatZoomVideoLeftBinding _normalVar = new PSessionChatZoomVideoLeftBinding(rootView, leftImg, message, rightImg, viewChatImageRightLayout);
      AppMethodBeat.o(35147);
      return _normalVar;
    }
    // Builds the exception text from the resource name of whichever ID ended the search, so the
    // message shows the view's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(35147);
    throw nullPointerException;
  }

  @NonNull
  public static PSessionChatZoomVideoLeftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(35146);
    // A null parent is refused at run time, since nothing else stops one and the later inflate and
    // bind both need it.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");;
      AppMethodBeat.o(35146);
      throw nullPointerException;
    }
    // The two-argument inflate attaches the content to parent. This is why bind runs on parent,
    // and lookups may find any matching descendant of parent, not only views from this layout.
    inflater.inflate(R.layout.p_session_chat_zoom_video_left, parent);
    PSessionChatZoomVideoLeftBinding _normalVar = bind(parent);
    AppMethodBeat.o(35146);
    return _normalVar;
  }
}
