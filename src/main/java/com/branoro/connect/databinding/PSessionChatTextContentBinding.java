/*
 * Wraps a layout whose single required child is a McLinkTextView with ID text, giving callers a
 * typed reference to it. inflate adds the p_session_chat_text_content layout into the given parent
 * and binds against that parent, so getRoot returns the parent rather than a newly inflated view.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatTextContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final McLinkTextView text;

  private PSessionChatTextContentBinding(@NonNull View rootView, @NonNull McLinkTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatTextContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(30128);
    // With only one required view there is no labeled block. A failed lookup throws at once, with
    // a message built from the full resource name of R.id.text.
    McLinkTextView text = rootView.findViewById(R.id.text);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(30128);
      throw nullPointerException;
    }

    PSessionChatTextContentBinding _normalVar = new PSessionChatTextContentBinding(rootView, text);
    AppMethodBeat.o(30128);
    return _normalVar;
  }

  @NonNull
  public static PSessionChatTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(30126);
    // Rejects a null parent at run time, since the annotation alone does not stop one.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");;
      AppMethodBeat.o(30126);
      throw nullPointerException;
    }
    // The inflated content is attached to parent, so bind(parent) finds text among parent's
    // descendants.
    inflater.inflate(R.layout.p_session_chat_text_content, parent);
    PSessionChatTextContentBinding _normalVar = bind(parent);
    AppMethodBeat.o(30126);
    return _normalVar;
  }
}
