/*
 * Binds one McLinkTextView, found by R.id.text, that lives inside a caller-supplied container
 * rather than in a root of its own. Inflate puts the layout straight into parent and then binds
 * parent, so getRoot returns that container.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class SnChatTextContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final McLinkTextView text;

  private SnChatTextContentBinding(@NonNull View rootView, @NonNull McLinkTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnChatTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(78374);
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // an NPE whose message is "parent", before any inflation.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(78374);
      throw nullPointerException;
    }
    // Because parent is non-null, this two-argument call attaches the inflated views to parent.
    // Its return value is dropped and text is then searched for from parent.
    inflater.inflate(R.layout.sn_chat_text_content, parent);
    SnChatTextContentBinding to = bind(parent);
    AppMethodBeat.o(78374);
    return to;
  }

  @NonNull
  public static SnChatTextContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(78375);
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.text;
      McLinkTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any view that contains R.id.text can be
      // bound.
      SnChatTextContentBinding to = new SnChatTextContentBinding(rootView, text);
      AppMethodBeat.o(78375);
      return to;
    }
    // For example, binding a container with no R.id.text child gives a message ending in
    // ":id/text".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(78375);
    throw nullPointerException;
  }
}
