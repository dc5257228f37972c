/*
 * Wraps the McAudioView of the p_session_chat_audio_content layout so callers get it as a typed
 * field. inflate places the layout's content into the given parent and binds that parent as the
 * root. bind throws a NullPointerException naming audio_view when no such view is found under the
 * root.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.McAudioView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatAudioContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final McAudioView audioView;

  private PSessionChatAudioContentBinding(@NonNull View rootView, @NonNull McAudioView audioView) {
    this.rootView = rootView;
    this.audioView = audioView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatAudioContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(98675);
    // Null is refused with the message "parent" before the inflater runs, although the parameter
    // is annotated @NonNull.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(98675);
      throw e;
    }
    inflater.inflate(R.layout.p_session_chat_audio_content, parent);
    // Binding parent means getRoot returns the caller's own ViewGroup, and the audio view may be
    // any descendant of it.
    PSessionChatAudioContentBinding _this = bind(parent);
    AppMethodBeat.o(98675);
    return _this;
  }

  @NonNull
  public static PSessionChatAudioContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(98676);
    // Leaves the block with the ID of the view that is missing.
    int id;
    missingId: {
      id = R.id.audio_view;
      // The result is assigned to McAudioView with no check, so a view with this ID of another
      // type makes findViewById's generic cast fail with ClassCastException.
      McAudioView audioView = rootView.findViewById(id);
      if (audioView == null) {
        break missingId;
      }

      PSessionChatAudioContentBinding _this = new PSessionChatAudioContentBinding(rootView, audioView);
      AppMethodBeat.o(98676);
      return _this;
    }
    // The only way here is a null audio_view lookup, so the message ends with that ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(98676);
    throw e;
  }
}
