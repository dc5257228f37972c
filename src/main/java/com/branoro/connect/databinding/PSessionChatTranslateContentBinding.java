/*
 * Holds typed references to three views used for translated text: an AppCompatTextView, a
 * ProgressBar and a McLinkTextView. bind resolves translate_done, translate_progress and
 * translate_text in that order against the root it is given, and stops at the first miss with a
 * NullPointerException naming that view's resource. inflate places the
 * p_session_chat_translate_content layout inside the parent and then binds the parent itself, so
 * the parent is the root that getRoot hands back.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatTranslateContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView translateDone;

  @NonNull
  public final ProgressBar translateProgress;

  @NonNull
  public final McLinkTextView translateText;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so none
   * of the public fields is ever null.
   */
  private PSessionChatTranslateContentBinding(@NonNull View rootView,
      @NonNull AppCompatTextView translateDone, @NonNull ProgressBar translateProgress,
      @NonNull McLinkTextView translateText) {
    this.rootView = rootView;
    this.translateDone = translateDone;
    this.translateProgress = translateProgress;
    this.translateText = translateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatTranslateContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(117641);
    // Holds the ID of the view being looked up, reported if that view is missing.
    int id;
    // The order of lookups decides which view is reported. If both translate_progress and
    // translate_text are missing, the break happens at translate_progress and only that name
    // appears in the message.
    missingId: {
      id = R.id.translate_done;
      AppCompatTextView translateDone = rootView.findViewById(id);
      if (translateDone == null) {
        break missingId;
      }

      id = R.id.translate_progress;
      ProgressBar translateProgress = rootView.findViewById(id);
      if (translateProgress == null) {
        break missingId;
      }

      id = R.id.translate_text;
      McLinkTextView translateText = rootView.findViewById(id);
      if (translateText == null) {
        break missingId;
      }

      PSessionChatTranslateContentBinding _normalVar = new PSessionChatTranslateContentBinding(rootView, translateDone, translateProgress, translateText);
      AppMethodBeat.o(117641);
      return _normalVar;
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(117641);
    throw nullPointerException;
  }

  @NonNull
  public static PSessionChatTranslateContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(117640);
    // A null parent is refused before inflation, because there would be no root to attach the
    // content to or to bind.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");;
      AppMethodBeat.o(117640);
      throw nullPointerException;
    }
    // Attaches the inflated views to parent. The binding's root is therefore parent, and later
    // lookups search everything under it.
    inflater.inflate(R.layout.p_session_chat_translate_content, parent);
    PSessionChatTranslateContentBinding _normalVar = bind(parent);
    AppMethodBeat.o(117640);
    return _normalVar;
  }
}
