/*
 * Binds the comment dialog layout: a RelativeLayout root holding an anonymous CheckBox, an
 * EmojiconEditText input and a submit TextView. inflate builds the view tree and hands it to bind.
 * bind looks up the three children by id and either returns a binding that holds them or throws,
 * naming the first id it could not find. Each method calls AppMethodBeat.o with the number it
 * passed to AppMethodBeat.i before any return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.sticker.emojicon.EmojiconEditText;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAppCommentDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox anonymous;

  @NonNull
  public final EmojiconEditText editInputText;

  @NonNull
  public final TextView submitBtn;

  private ViewAppCommentDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox anonymous, @NonNull EmojiconEditText editInputText,
      @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.anonymous = anonymous;
    this.editInputText = editInputText;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(62495);
    ViewAppCommentDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(62495);
    return binding;
  }

  @NonNull
  public static ViewAppCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(62496);
    // The parent only supplies layout parameters here, and false makes the call return the
    // inflated root; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.view_app_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAppCommentDialogBinding binding = bind(root);
    AppMethodBeat.o(62496);
    return binding;
  }

  @NonNull
  public static ViewAppCommentDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(62497);
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this block and skips the later lookups and the constructor;
    // for example, if edit_input_text is missing, submit_btn is never searched.
    missingId: {
      id = R.id.anonymous;
      CheckBox anonymous = rootView.findViewById(id);
      if (anonymous == null) {
        break missingId;
      }

      id = R.id.edit_input_text;
      EmojiconEditText editInputText = rootView.findViewById(id);
      if (editInputText == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      ViewAppCommentDialogBinding binding = new ViewAppCommentDialogBinding(
          (RelativeLayout) rootView, anonymous, editInputText, submitBtn);
      AppMethodBeat.o(62497);
      return binding;
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(62497);
    throw exception;
  }
}
