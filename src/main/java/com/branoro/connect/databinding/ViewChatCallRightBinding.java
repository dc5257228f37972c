/*
 * Wraps the view tree inflated from R.layout.view_chat_call_right in an object holding the root
 * RelativeLayout and seven child views found by ID. Both inflate overloads end in bind, which
 * looks up each child in a fixed order and builds the binding only after all of them are found. As
 * a result, every public field is non-null once an instance exists. A missing child stops the
 * lookup and raises a NullPointerException naming the first absent ID. Each public method except
 * getRootLayout opens with AppMethodBeat.i and calls AppMethodBeat.o with the same number before
 * it returns or throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Instances are immutable: every field is final and is set once by the private constructor.
 */
public final class ViewChatCallRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final TextView content;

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
   * Same object as rootView, because bind passes the root itself here rather than a child looked
   * up by ID.
   */
  @NonNull
  public final RelativeLayout viewChatImageRightLayout;

  /**
   * Private, so bind is the only way to create an instance, and every child argument it passes has
   * already been checked for null.
   */
  private ViewChatCallRightBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout callLayout, @NonNull TextView content, @NonNull TextView dateTime,
      @NonNull ImageView headImage, @NonNull ProgressBar messageProgress,
      @NonNull TextView messageReadState, @NonNull ImageView messageState,
      @NonNull RelativeLayout viewChatImageRightLayout) {
    this.rootView = rootView;
    this.callLayout = callLayout;
    this.content = content;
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
    AppMethodBeat.i(53831);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(53831);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewChatCallRightBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(53827);
    ViewChatCallRightBinding viewChatCallRightBinding = inflate(inflater, null, false);
    AppMethodBeat.o(53827);
    return viewChatCallRightBinding;
  }

  @NonNull
  public static ViewChatCallRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(53828);
    // Passes parent so the root's layout attributes resolve against it, but passes false for
    // attaching. That way inflate returns the inflated layout rather than parent, and bind
    // receives the right view.
    View root = inflater.inflate(R.layout.view_chat_call_right, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    ViewChatCallRightBinding viewChatCallRightBinding = bind(root);
    AppMethodBeat.o(53828);
    return viewChatCallRightBinding;
  }

  @NonNull
  public static ViewChatCallRightBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(53830);
    @SuppressWarnings("ResourceType")
    int id;
    // A null lookup breaks out of this labeled block, skipping construction and falling through to
    // the exception below. Only the first missing ID in this order is reported.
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

      RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

      ViewChatCallRightBinding viewChatCallRightBinding = new ViewChatCallRightBinding((RelativeLayout) rootView, callLayout, content, dateTime, headImage, messageProgress, messageReadState, messageState, viewChatImageRightLayout);
      AppMethodBeat.o(53830);
      return viewChatCallRightBinding;
    }
    // Example: if call_layout and content exist but date_time does not, id still equals
    // R.id.date_time here. The message then ends with the full resource name, in the form
    // package:id/date_time.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // Called before the throw as well, so the failure path also reaches AppMethodBeat.o.
    AppMethodBeat.o(53830);
    throw e;
  }
}
