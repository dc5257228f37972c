/*
 * Binds the p_session_audio_layout views (two text views, a seek bar and an image view) so callers
 * hold them as fields. inflate adds the layout's content straight into the given parent and then
 * binds the parent itself, so the parent becomes the root that getRoot returns. bind looks up each
 * child by ID in a fixed order and throws a NullPointerException naming the first one not found.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionAudioLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView audioLength;

  @NonNull
  public final SeekBar audioProgress;

  @NonNull
  public final AppCompatImageView audioStateIcon;

  @NonNull
  public final TextView description;

  private PSessionAudioLayoutBinding(@NonNull View rootView, @NonNull TextView audioLength,
      @NonNull SeekBar audioProgress, @NonNull AppCompatImageView audioStateIcon,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.audioLength = audioLength;
    this.audioProgress = audioProgress;
    this.audioStateIcon = audioStateIcon;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(125356);
    // The check runs even though parent is marked @NonNull, so a null parent fails with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(125356);
      throw e;
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent, which is why the returned view is ignored and parent is bound instead.
    inflater.inflate(R.layout.p_session_audio_layout, parent);
    PSessionAudioLayoutBinding _this = bind(parent);
    AppMethodBeat.o(125356);
    return _this;
  }

  @NonNull
  public static PSessionAudioLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(125357);
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.audio_length;
      // findViewById checks rootView and then its descendants, so the lookups cover everything in
      // parent and not only what this inflate added. An earlier child of parent with the same ID
      // can be found instead of the new one.
      TextView audioLength = rootView.findViewById(id);
      if (audioLength == null) {
        break missingId;
      }

      id = R.id.audio_progress;
      SeekBar audioProgress = rootView.findViewById(id);
      if (audioProgress == null) {
        break missingId;
      }

      id = R.id.audio_state_icon;
      AppCompatImageView audioStateIcon = rootView.findViewById(id);
      if (audioStateIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      PSessionAudioLayoutBinding _this = new PSessionAudioLayoutBinding(rootView, audioLength,
          audioProgress, audioStateIcon, description);
      AppMethodBeat.o(125357);
      return _this;
    }
    // If every view but description is found, id is R.id.description here, and the exception text
    // is the prefix followed by its package:id/description name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(125357);
    throw e;
  }
}
