/*
 * Holds the views of one view_chat_input layout, whose root must be a LinearLayout, as final
 * fields. Both inflate methods end in bind, which looks up seventeen ids in a fixed order, from
 * btn_add to edit_input_text. It creates the binding only when all of them are found; otherwise it
 * throws a NullPointerException naming the first absent id. Each public method begins and ends
 * with AppMethodBeat calls sharing one number of its own.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.sticker.emojicon.EmojiconEditText;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id btn_add as a CheckBox, as are btn_camera, btn_expression, btn_file, btn_image
   * and btn_record; a view of another class under one of these ids fails the assignment cast in
   * bind.
   */
  @NonNull
  public final CheckBox btnAdd;

  @NonNull
  public final CheckBox btnCamera;

  @NonNull
  public final CheckBox btnExpression;

  /**
   * Unlike the other btn_ fields this one is typed as ImageView, not CheckBox.
   */
  @NonNull
  public final ImageView btnFav;

  @NonNull
  public final CheckBox btnFile;

  @NonNull
  public final CheckBox btnImage;

  @NonNull
  public final CheckBox btnRecord;

  /**
   * A TextView under id button_send; any TextView subclass placed there also satisfies the lookup.
   */
  @NonNull
  public final TextView buttonSend;

  /**
   * First of seven FrameLayout fields, one per *_layout id, checked in bind right after
   * button_send.
   */
  @NonNull
  public final FrameLayout chatAddLayout;

  @NonNull
  public final FrameLayout chatCameraLayout;

  @NonNull
  public final FrameLayout chatExpressionLayout;

  @NonNull
  public final FrameLayout chatFavLayout;

  @NonNull
  public final FrameLayout chatFileLayout;

  @NonNull
  public final FrameLayout chatImageLayout;

  @NonNull
  public final FrameLayout chatRecordLayout;

  @NonNull
  public final LinearLayout chatReply;

  /**
   * EmojiconEditText under id edit_input_text, the last lookup, so it is only searched once the
   * sixteen before it were found.
   */
  @NonNull
  public final EmojiconEditText editInputText;

  /**
   * The root itself, cast in bind rather than found by id, so it and rootView are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout toolbarBottom;

  private ViewChatInputBinding(@NonNull LinearLayout rootView, @NonNull CheckBox btnAdd,
      @NonNull CheckBox btnCamera, @NonNull CheckBox btnExpression, @NonNull ImageView btnFav,
      @NonNull CheckBox btnFile, @NonNull CheckBox btnImage, @NonNull CheckBox btnRecord,
      @NonNull TextView buttonSend, @NonNull FrameLayout chatAddLayout,
      @NonNull FrameLayout chatCameraLayout, @NonNull FrameLayout chatExpressionLayout,
      @NonNull FrameLayout chatFavLayout, @NonNull FrameLayout chatFileLayout,
      @NonNull FrameLayout chatImageLayout, @NonNull FrameLayout chatRecordLayout,
      @NonNull LinearLayout chatReply, @NonNull EmojiconEditText editInputText,
      @NonNull LinearLayout toolbarBottom) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCamera = btnCamera;
    this.btnExpression = btnExpression;
    this.btnFav = btnFav;
    this.btnFile = btnFile;
    this.btnImage = btnImage;
    this.btnRecord = btnRecord;
    this.buttonSend = buttonSend;
    this.chatAddLayout = chatAddLayout;
    this.chatCameraLayout = chatCameraLayout;
    this.chatExpressionLayout = chatExpressionLayout;
    this.chatFavLayout = chatFavLayout;
    this.chatFileLayout = chatFileLayout;
    this.chatImageLayout = chatImageLayout;
    this.chatRecordLayout = chatRecordLayout;
    this.chatReply = chatReply;
    this.editInputText = editInputText;
    this.toolbarBottom = toolbarBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(68917);
    AppMethodBeat.o(68917);
    return rootView;
  }

  @NonNull
  public static ViewChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(68909);
    // A null parent and false give a detached root with no parent layout params.
    ViewChatInputBinding viewChatInputBinding = inflate(inflater, null, false);
    AppMethodBeat.o(68909);
    return viewChatInputBinding;
  }

  @NonNull
  public static ViewChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(68911);
    // Inflation never attaches; a supplied parent only shapes the root's layout params, and the
    // addView below attaches it, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing view throws with the root already in the parent.
    ViewChatInputBinding viewChatInputBinding = bind(root);
    AppMethodBeat.o(68911);
    return viewChatInputBinding;
  }

  @NonNull
  public static ViewChatInputBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(68915);
    // id holds the first required view that was not found.
    int id;
    // Every lookup sets id first, so a break leaves id on the failed view; e.g. if btn_add through
    // btn_fav are found and btn_file is not, id is btn_file and the remaining twelve are never
    // searched.
    missingId: {
      id = R.id.btn_add;
      CheckBox btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      CheckBox btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_expression;
      CheckBox btnExpression = rootView.findViewById(id);
      if (btnExpression == null) {
        break missingId;
      }

      id = R.id.btn_fav;
      ImageView btnFav = rootView.findViewById(id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btn_file;
      CheckBox btnFile = rootView.findViewById(id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btn_image;
      CheckBox btnImage = rootView.findViewById(id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_record;
      CheckBox btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.button_send;
      TextView buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.chat_add_layout;
      FrameLayout chatAddLayout = rootView.findViewById(id);
      if (chatAddLayout == null) {
        break missingId;
      }

      id = R.id.chat_camera_layout;
      FrameLayout chatCameraLayout = rootView.findViewById(id);
      if (chatCameraLayout == null) {
        break missingId;
      }

      id = R.id.chat_expression_layout;
      FrameLayout chatExpressionLayout = rootView.findViewById(id);
      if (chatExpressionLayout == null) {
        break missingId;
      }

      id = R.id.chat_fav_layout;
      FrameLayout chatFavLayout = rootView.findViewById(id);
      if (chatFavLayout == null) {
        break missingId;
      }

      id = R.id.chat_file_layout;
      FrameLayout chatFileLayout = rootView.findViewById(id);
      if (chatFileLayout == null) {
        break missingId;
      }

      id = R.id.chat_image_layout;
      FrameLayout chatImageLayout = rootView.findViewById(id);
      if (chatImageLayout == null) {
        break missingId;
      }

      id = R.id.chat_record_layout;
      FrameLayout chatRecordLayout = rootView.findViewById(id);
      if (chatRecordLayout == null) {
        break missingId;
      }

      id = R.id.chat_reply;
      LinearLayout chatReply = rootView.findViewById(id);
      if (chatReply == null) {
        break missingId;
      }

      id = R.id.edit_input_text;
      EmojiconEditText editInputText = rootView.findViewById(id);
      if (editInputText == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed; a root that is not a LinearLayout then
      // fails with ClassCastException, not the missing-view message.
      LinearLayout toolbarBottom = (LinearLayout) rootView;

      ViewChatInputBinding viewChatInputBinding =  new ViewChatInputBinding((LinearLayout) rootView,
          btnAdd, btnCamera, btnExpression, btnFav, btnFile, btnImage, btnRecord, buttonSend,
          chatAddLayout, chatCameraLayout, chatExpressionLayout, chatFavLayout, chatFileLayout,
          chatImageLayout, chatRecordLayout, chatReply, editInputText, toolbarBottom);
      AppMethodBeat.o(68915);
      return viewChatInputBinding;
    }
    // The message carries the full resource name, e.g. "com.branoro.connect:id/chat_reply", rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The closing AppMethodBeat call comes before the throw so the failure path makes it as well.
    AppMethodBeat.o(68915);
    throw e;
  }
}
