/*
 * Binds the view_rich_voice layout, whose LinearLayout root is also exposed as voiceLayout, with a
 * length text and two image views. Both inflate overloads build the layout and hand the root to
 * bind. bind casts the root, then finds voice_length, voice_play and voice_waveform in order
 * before building the holder. A missing child stops binding with a NullPointerException naming
 * that view's resource.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewRichVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final TextView voiceLength;

  @NonNull
  public final ImageView voicePlay;

  @NonNull
  public final ImageView voiceWaveform;

  private ViewRichVoiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout voiceLayout,
      @NonNull TextView voiceLength, @NonNull ImageView voicePlay,
      @NonNull ImageView voiceWaveform) {
    this.rootView = rootView;
    this.voiceLayout = voiceLayout;
    this.voiceLength = voiceLength;
    this.voicePlay = voicePlay;
    this.voiceWaveform = voiceWaveform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(122247);

    LinearLayout root = this.rootView;
    AppMethodBeat.o(122247);
    return root;
  }

  @NonNull
  public static ViewRichVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(122244);

    ViewRichVoiceBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(122244);
    return binding;
  }

  @NonNull
  public static ViewRichVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(122245);
    // attachToRoot is false so the return value is the root LinearLayout, not the parent. addView
    // attaches it afterward only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_rich_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ViewRichVoiceBinding binding = bind(root);
    AppMethodBeat.o(122245);
    return binding;
  }

  @NonNull
  public static ViewRichVoiceBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(122246);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Unlike the child lookups, the cast runs first, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check.
      LinearLayout voiceLayout = (LinearLayout) rootView;
      // From here id tracks each lookup in turn. For example, if voice_play is absent, id is left
      // at voice_play and the waveform is never searched.
      id = R.id.voice_length;
      TextView voiceLength = rootView.findViewById(id);
      if (voiceLength == null) {
        break missingId;
      }

      id = R.id.voice_play;
      ImageView voicePlay = rootView.findViewById(id);
      if (voicePlay == null) {
        break missingId;
      }

      id = R.id.voice_waveform;
      ImageView voiceWaveform = rootView.findViewById(id);
      if (voiceWaveform == null) {
        break missingId;
      }

      // rootView and voiceLayout receive the same LinearLayout object.
      ViewRichVoiceBinding binding = new ViewRichVoiceBinding((LinearLayout) rootView, voiceLayout, voiceLength, voicePlay, voiceWaveform);
      AppMethodBeat.o(122246);
      return binding;
    }

    // getResourceName turns the failed id into the name placed in the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(122246);
    throw e;
  }
}
