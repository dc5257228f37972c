/*
 * Holds typed references to two image views, a message TextView and a LinearLayout from the
 * p_session_chat_zoom_video_right layout. bind looks up left_img, message, right_img and
 * view_chat_image_right_layout in that order. It returns a binding only when all four exist, and
 * otherwise throws a NullPointerException with the resource name of the first missing one. inflate
 * requires a parent, attaches the layout to it, and binds the parent, so getRoot returns that
 * parent. The view IDs match those of PSessionChatZoomVideoLeftBinding; only the inflated layout
 * differs.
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

public final class PSessionChatZoomVideoRightBinding implements ViewBinding {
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
   * Reached only from bind after all four lookups succeed, so each public field is non-null for
   * the binding's lifetime.
   */
  private PSessionChatZoomVideoRightBinding(@NonNull View rootView, @NonNull ImageView leftImg,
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
  public static PSessionChatZoomVideoRightBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(102327);
    // Holds the ID of the view being looked up, reported if that view is missing.
    int id;
    // Any failed lookup leaves this block early, skipping construction. Because id is reassigned
    // before each lookup, the error path always reports the view whose lookup just failed. For
    // example, a missing view_chat_image_right_layout yields that name even though the other three
    // were found.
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

      PSessionChatZoomVideoRightBinding _normalVar = new PSessionChatZoomVideoRightBinding(rootView, leftImg, message, rightImg, viewChatImageRightLayout);
      AppMethodBeat.o(102327);
      return _normalVar;
    }
    // Converts the failed numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(102327);
    throw nullPointerException;
  }

  @NonNull
  public static PSessionChatZoomVideoRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(102326);
    // Explicit runtime check: a null parent throws a NullPointerException with message "parent"
    // before any inflation.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");;
      AppMethodBeat.o(102326);
      throw nullPointerException;
    }
    // Inflating into parent attaches the views there, so the following bind uses parent as the
    // root and searches all of its descendants.
    inflater.inflate(R.layout.p_session_chat_zoom_video_right, parent);
    PSessionChatZoomVideoRightBinding _normalVar = bind(parent);
    AppMethodBeat.o(102326);
    return _normalVar;
  }
}
