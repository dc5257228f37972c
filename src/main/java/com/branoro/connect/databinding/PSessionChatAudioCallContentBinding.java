/*
 * Wraps the single TextView of the p_session_chat_audio_call_content layout. inflate puts the
 * layout's content directly into the supplied parent and binds the parent as the root. bind throws
 * a NullPointerException naming the text ID when that view cannot be found.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatAudioCallContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView text;

  private PSessionChatAudioCallContentBinding(@NonNull View rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatAudioCallContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(103961);
    // A null parent is rejected with the message "parent" before anything is inflated, despite the
    // @NonNull annotation.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(103961);
      throw e;
    }
    inflater.inflate(R.layout.p_session_chat_audio_call_content, parent);
    // The two-argument inflate attached the new views to parent, so parent, not the inflated
    // result, becomes the binding's root.
    PSessionChatAudioCallContentBinding _this = bind(parent);
    AppMethodBeat.o(103961);
    return _this;
  }

  @NonNull
  public static PSessionChatAudioCallContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(103963);
    // Leaves the block with the ID of the view that is missing.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      PSessionChatAudioCallContentBinding _this = new PSessionChatAudioCallContentBinding(rootView, text);
      AppMethodBeat.o(103963);
      return _this;
    }
    // Reached only when the text lookup returned null. id holds R.id.text, so the message ends
    // with its package:id/text resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(103963);
    throw e;
  }
}
