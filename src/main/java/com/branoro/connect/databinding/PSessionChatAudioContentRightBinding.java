/*
 * Binds the McAudioView and mode icon of the p_session_chat_audio_content_right layout. It uses
 * the same two IDs and lookup order as the left-hand binding but a different layout. inflate pours
 * the layout's content into the caller's parent and binds that parent, so getRoot returns it. bind
 * stops at the first ID whose lookup returns null and throws a NullPointerException carrying that
 * ID's resource name.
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

public final class PSessionChatAudioContentRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final McAudioView audioView;

  @NonNull
  public final AppCompatImageView pSessionAudioModeIcon;

  private PSessionChatAudioContentRightBinding(@NonNull View rootView,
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
  public static PSessionChatAudioContentRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(100032);
    // Fails fast with the message "parent" when given null, before the layout is inflated.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(100032);
      throw e;
    }
    // Passing parent as root attaches the inflated content to it. The returned view is not kept.
    inflater.inflate(R.layout.p_session_chat_audio_content_right, parent);
    PSessionChatAudioContentRightBinding _this = bind(parent);
    AppMethodBeat.o(100032);
    return _this;
  }

  @NonNull
  public static PSessionChatAudioContentRightBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(100036);
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.audio_view;
      McAudioView audioView = rootView.findViewById(id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.p_session_audio_mode_icon;
      // The assignment casts the found view, so a view with this ID that is not an
      // AppCompatImageView raises ClassCastException instead of the missing-view error.
      AppCompatImageView pSessionAudioModeIcon = rootView.findViewById(id);
      if (pSessionAudioModeIcon == null) {
        break missingId;
      }

      PSessionChatAudioContentRightBinding _this = new PSessionChatAudioContentRightBinding(rootView,
          audioView, pSessionAudioModeIcon);
      AppMethodBeat.o(100036);
      return _this;
    }
    // Turns the int ID held at the break into its package:id/name form for the message. For
    // example, a missing audio_view yields a name ending in id/audio_view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(100036);
    throw e;
  }
}
