/*
 * Binds the chat input bar: add, face and input-type image buttons, a send text view, an
 * emoji-capable edit field, an input container, an expression strip and an AudioButton. inflate
 * builds the view tree from view_chat_bottom and always hands its root to bind. bind looks up
 * eight ids in order and passes the found views, plus the root cast to RelativeLayout, to the
 * private constructor. If any id is absent, bind throws a NullPointerException naming the first
 * missing one. AppMethodBeat.i and AppMethodBeat.o calls with matching numbers bracket each
 * method, including the throwing exit.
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

import com.drarezo.sticker.emojicon.EmojiconEditText;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.AudioButton;

public final class ViewChatBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored as toolbarBottom.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonAdd;

  @NonNull
  public final ImageView buttonFace;

  @NonNull
  public final ImageView buttonInputType;

  @NonNull
  public final TextView buttonSend;

  @NonNull
  public final EmojiconEditText editInputText;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final LinearLayout richExpression;

  /**
   * Looked up as an AudioButton, so the view with the text_record_audio id must be that class or a
   * subclass, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final AudioButton textRecordAudio;

  /**
   * Not found by id: bind assigns the root itself, cast to RelativeLayout, so toolbarBottom and
   * getRoot always return the same view.
   */
  @NonNull
  public final RelativeLayout toolbarBottom;

  private ViewChatBottomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonAdd,
      @NonNull ImageView buttonFace, @NonNull ImageView buttonInputType,
      @NonNull TextView buttonSend, @NonNull EmojiconEditText editInputText,
      @NonNull RelativeLayout layoutInput, @NonNull LinearLayout richExpression,
      @NonNull AudioButton textRecordAudio, @NonNull RelativeLayout toolbarBottom) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonFace = buttonFace;
    this.buttonInputType = buttonInputType;
    this.buttonSend = buttonSend;
    this.editInputText = editInputText;
    this.layoutInput = layoutInput;
    this.richExpression = richExpression;
    this.textRecordAudio = textRecordAudio;
    this.toolbarBottom = toolbarBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(131135);
    RelativeLayout root = rootView;
    AppMethodBeat.o(131135);
    return root;
  }

  @NonNull
  public static ViewChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(131132);
    // Null parent and false produce an unattached root with no layout params taken from a
    // container.
    ViewChatBottomBinding bindResult = inflate(inflater, null, false);
    AppMethodBeat.o(131132);
    return bindResult;
  }

  @NonNull
  public static ViewChatBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(131133);
    // Attach is fixed to false, so parent only supplies layout params. Joining parent happens
    // through the explicit addView below, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.view_chat_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after addView, so a missing child still leaves the bar attached to parent when
    // bind throws.
    ViewChatBottomBinding bindResult = bind(root);
    AppMethodBeat.o(131133);
    return bindResult;
  }

  @NonNull
  public static ViewChatBottomBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(131134);
    int id;
    // Before each lookup, id is set to the view about to be searched, so after a break it names
    // the first view not found. Lookups after that are skipped, even if those views exist.
    missingId: {
      id = R.id.button_add;
      ImageView buttonAdd = rootView.findViewById(id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_face;
      ImageView buttonFace = rootView.findViewById(id);
      if (buttonFace == null) {
        break missingId;
      }

      id = R.id.button_input_type;
      ImageView buttonInputType = rootView.findViewById(id);
      if (buttonInputType == null) {
        break missingId;
      }

      id = R.id.button_send;
      TextView buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.edit_input_text;
      EmojiconEditText editInputText = rootView.findViewById(id);
      if (editInputText == null) {
        break missingId;
      }

      id = R.id.layout_input;
      // A child container looked up by id like the buttons, unlike toolbarBottom, which comes from
      // the root.
      RelativeLayout layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.rich_expression;
      LinearLayout richExpression = rootView.findViewById(id);
      if (richExpression == null) {
        break missingId;
      }

      id = R.id.text_record_audio;
      AudioButton textRecordAudio = rootView.findViewById(id);
      if (textRecordAudio == null) {
        break missingId;
      }

      // Throws ClassCastException when the root given to bind is not a RelativeLayout, even if all
      // eight children were found.
      RelativeLayout toolbarBottom = (RelativeLayout) rootView;

      ViewChatBottomBinding binding = new ViewChatBottomBinding((RelativeLayout) rootView, buttonAdd,
          buttonFace, buttonInputType, buttonSend, editInputText, layoutInput, richExpression,
          textRecordAudio, toolbarBottom);
      AppMethodBeat.o(131134);
      return binding;
    }
    // Example: if only text_record_audio is absent, the seven earlier lookups succeed, id ends as
    // R.id.text_record_audio, and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the AppMethodBeat bracket before throwing so entry and exit calls stay matched.
    AppMethodBeat.o(131134);
    throw e;
  }
}
