/*
 * Binds the views of the send-message bar layout so callers get typed fields instead of repeated
 * id lookups. Both inflate overloads end in bind, which finds each required child by id inside the
 * root view and passes them all to the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so no half-filled binding is ever returned.
 * Each method calls AppMethodBeat.i on entry and AppMethodBeat.o with the same number before every
 * return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.AudioRecordButton;
import com.drarezo.session.widget.ChatEditText;
import com.drarezo.session.widget.QuoteTextLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * All fields are final and set once by the private constructor, so every instance comes from bind
 * and holds non-null views for its whole life.
 */
public final class PSessionSendMessageBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionScale;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatImageView chatBottomAtBtn;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking this
   * view up by id.
   */
  @NonNull
  public final LinearLayout chatBottomBar;

  @NonNull
  public final AppCompatImageView chatBottomCaptureBtn;

  @NonNull
  public final ChatEditText chatBottomEdit;

  @NonNull
  public final RelativeLayout chatBottomEditLayout;

  @NonNull
  public final AppCompatImageView chatBottomImgBtn;

  @NonNull
  public final AppCompatImageView chatBottomMoreBtn;

  @NonNull
  public final AppCompatImageView chatBottomStickerBtn;

  @NonNull
  public final AppCompatImageView chatBottomVoiceBtn;

  @NonNull
  public final TextView chatSendBtn;

  @NonNull
  public final QuoteTextLayout quoteTextLayout;

  @NonNull
  public final AudioRecordButton sendVoiceBtn;

  /**
   * Only stores its arguments; the non-null contract is kept by bind, which reaches this call only
   * after every lookup has succeeded.
   */
  private PSessionSendMessageBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionScale, @NonNull LinearLayout buttonLayout,
      @NonNull AppCompatImageView chatBottomAtBtn, @NonNull LinearLayout chatBottomBar,
      @NonNull AppCompatImageView chatBottomCaptureBtn, @NonNull ChatEditText chatBottomEdit,
      @NonNull RelativeLayout chatBottomEditLayout, @NonNull AppCompatImageView chatBottomImgBtn,
      @NonNull AppCompatImageView chatBottomMoreBtn,
      @NonNull AppCompatImageView chatBottomStickerBtn,
      @NonNull AppCompatImageView chatBottomVoiceBtn, @NonNull TextView chatSendBtn,
      @NonNull QuoteTextLayout quoteTextLayout, @NonNull AudioRecordButton sendVoiceBtn) {
    this.rootView = rootView;
    this.actionScale = actionScale;
    this.buttonLayout = buttonLayout;
    this.chatBottomAtBtn = chatBottomAtBtn;
    this.chatBottomBar = chatBottomBar;
    this.chatBottomCaptureBtn = chatBottomCaptureBtn;
    this.chatBottomEdit = chatBottomEdit;
    this.chatBottomEditLayout = chatBottomEditLayout;
    this.chatBottomImgBtn = chatBottomImgBtn;
    this.chatBottomMoreBtn = chatBottomMoreBtn;
    this.chatBottomStickerBtn = chatBottomStickerBtn;
    this.chatBottomVoiceBtn = chatBottomVoiceBtn;
    this.chatSendBtn = chatSendBtn;
    this.quoteTextLayout = quoteTextLayout;
    this.sendVoiceBtn = sendVoiceBtn;
  }

  /**
   * Returns the stored root without any lookup, so repeated calls give the same LinearLayout that
   * chatBottomBar also refers to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(78851);
    LinearLayout root = rootView;
    AppMethodBeat.o(78851);
    return root;
  }

  /**
   * Inflate a view hierarchy from the specified xml resource without a parent.
   *
   * @param inflater {@link LayoutInflater} used to inflate resource
   * @return root
   */
  @NonNull
  public static PSessionSendMessageBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the inflated root is never added
    // to any view group and the null parent is never dereferenced.
    AppMethodBeat.i(78848);
    PSessionSendMessageBarBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(78848);
    return binding;
  }

  /**
   * Inflate a view hierarchy from the specified xml resource. Throw
   * {@link NullPointerException} if {@link ViewGroup} is null and attachToParent is true.
   *
   * @param inflater {@link LayoutInflater} used to inflate resource
   * @param parent The optional parent to be used for the inflated views layout params
   * @param attachToParent true to attach the inflated view to the parent
   * @return root
   */
  @NonNull
  public static PSessionSendMessageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(78849);
    // Inflation always passes false for attaching, so the parent is only offered to the inflater,
    // and attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.p_session_send_message_bar, parent, false);
    // The root is added to the parent before bind runs, so a missing child view still throws after
    // the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionSendMessageBarBinding binding = bind(root);
    AppMethodBeat.o(78849);
    return binding;
  }

  /**
   * Bind view to PSessionSendMessageBarBinding
   *
   * @param rootView root view
   * @return PSessionSendMessageBarBinding
   */
  @NonNull
  public static PSessionSendMessageBarBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(78850);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before calling findViewById, so after a break id holds the failing
    // lookup; for example, if chat_bottom_edit is absent, the first four lookups succeed and id
    // ends as R.id.chat_bottom_edit.
    missingId: {
      id = R.id.action_scale;
      AppCompatImageView actionScale = rootView.findViewById(id);
      if (actionScale == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.chat_bottom_at_btn;
      AppCompatImageView chatBottomAtBtn = rootView.findViewById(id);
      if (chatBottomAtBtn == null) {
        break missingId;
      }

      // The root needs no lookup, but this cast throws ClassCastException rather than the
      // missing-view exception if the layout root is not a LinearLayout.
      LinearLayout chatBottomBar = (LinearLayout) rootView;

      id = R.id.chat_bottom_capture_btn;
      AppCompatImageView chatBottomCaptureBtn = rootView.findViewById(id);
      if (chatBottomCaptureBtn == null) {
        break missingId;
      }

      id = R.id.chat_bottom_edit;
      ChatEditText chatBottomEdit = rootView.findViewById(id);
      if (chatBottomEdit == null) {
        break missingId;
      }

      id = R.id.chat_bottom_edit_layout;
      RelativeLayout chatBottomEditLayout = rootView.findViewById(id);
      if (chatBottomEditLayout == null) {
        break missingId;
      }

      id = R.id.chat_bottom_img_btn;
      AppCompatImageView chatBottomImgBtn = rootView.findViewById(id);
      if (chatBottomImgBtn == null) {
        break missingId;
      }

      id = R.id.chat_bottom_more_btn;
      AppCompatImageView chatBottomMoreBtn = rootView.findViewById(id);
      if (chatBottomMoreBtn == null) {
        break missingId;
      }

      id = R.id.chat_bottom_sticker_btn;
      AppCompatImageView chatBottomStickerBtn = rootView.findViewById(id);
      if (chatBottomStickerBtn == null) {
        break missingId;
      }

      id = R.id.chat_bottom_voice_btn;
      AppCompatImageView chatBottomVoiceBtn = rootView.findViewById(id);
      if (chatBottomVoiceBtn == null) {
        break missingId;
      }

      id = R.id.chat_send_btn;
      TextView chatSendBtn = rootView.findViewById(id);
      if (chatSendBtn == null) {
        break missingId;
      }

      // The custom QuoteTextLayout and AudioRecordButton are found like the platform views;
      // findViewById only checks the id, and the assignment to the declared type is what fails if
      // the found view has another class.
      id = R.id.quote_text_layout;
      QuoteTextLayout quoteTextLayout = rootView.findViewById(id);
      if (quoteTextLayout == null) {
        break missingId;
      }

      id = R.id.send_voice_btn;
      AudioRecordButton sendVoiceBtn = rootView.findViewById(id);
      if (sendVoiceBtn == null) {
        break missingId;
      }

      // Reached only when all thirteen id lookups succeeded; rootView is cast a second time, so
      // the root field and chatBottomBar are the same view.
      PSessionSendMessageBarBinding binding = new PSessionSendMessageBarBinding((LinearLayout) rootView, actionScale, buttonLayout, chatBottomAtBtn, chatBottomBar, chatBottomCaptureBtn, chatBottomEdit, chatBottomEditLayout, chatBottomImgBtn, chatBottomMoreBtn, chatBottomStickerBtn, chatBottomVoiceBtn, chatSendBtn, quoteTextLayout, sendVoiceBtn);
      AppMethodBeat.o(78850);
      return binding;
    }
    // Turns the numeric id into its full resource name so the exception message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace call is made before throwing so the entry call at the top of bind is still
    // paired with an exit on the failure path.
    AppMethodBeat.o(78850);
    throw e;
  }
}
