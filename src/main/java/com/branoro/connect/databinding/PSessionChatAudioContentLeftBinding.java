/*
 * Binds the McAudioView and mode icon of the p_session_chat_audio_content_left layout. inflate
 * adds the layout's content to the caller's parent and binds the parent, so the parent is the root
 * and every lookup searches its whole subtree. bind fetches audio_view and then
 * p_session_audio_mode_icon, and on the first null result throws a NullPointerException naming
 * that ID. The right-hand binding below looks up the same two IDs in the same order.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.McAudioView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatAudioContentLeftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final McAudioView audioView;

  @NonNull
  public final AppCompatImageView pSessionAudioModeIcon;

  private PSessionChatAudioContentLeftBinding(@NonNull View rootView,
      @NonNull McAudioView audioView, @NonNull AppCompatImageView pSessionAudioModeIcon) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.pSessionAudioModeIcon = pSessionAudioModeIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatAudioContentLeftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(116198);
    // Rejects a null parent with the message "parent" before inflating, although the parameter is
    // marked @NonNull.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(116198);
      throw e;
    }
    inflater.inflate(R.layout.p_session_chat_audio_content_left, parent);
    // The two-argument inflate has already attached the content to parent, so parent is what gets
    // bound and returned from getRoot.
    PSessionChatAudioContentLeftBinding _this = bind(parent);
    AppMethodBeat.o(116198);
    return _this;
  }

  @NonNull
  public static PSessionChatAudioContentLeftBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(116203);
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.audio_view;
      McAudioView audioView = rootView.findViewById(id);
      if (audioView == null) {
        break missingId;
      }

      // Checked only after audio_view was found. If audio_view is absent, the error names it and
      // this lookup never runs.
      id = R.id.p_session_audio_mode_icon;
      AppCompatImageView pSessionAudioModeIcon = rootView.findViewById(id);
      if (pSessionAudioModeIcon == null) {
        break missingId;
      }

      PSessionChatAudioContentLeftBinding _this = new PSessionChatAudioContentLeftBinding(rootView,
          audioView, pSessionAudioModeIcon);
      AppMethodBeat.o(116203);
      return _this;
    }
    // Example: with audio_view present but p_session_audio_mode_icon missing, id stays at
    // R.id.p_session_audio_mode_icon, and its full resource name follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(116203);
    throw e;
  }
}
