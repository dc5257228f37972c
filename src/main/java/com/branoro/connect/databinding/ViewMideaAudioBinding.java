/*
 * Binds the audio message layout: a LinearLayout root holding a description label, a play button,
 * a length label and a WaveView. Both inflate overloads hand the new root to bind, which resolves
 * the four children in order. It throws a NullPointerException naming the first missing id, so no
 * field of a returned binding is null.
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
import com.branoro.connect.R;
import com.branoro.widget.WaveView;

public final class ViewMideaAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView voiceLength;

  /**
   * Matched only by id. The lookup result is assigned to this type, so a different view class
   * under voice_wave fails with ClassCastException.
   */
  @NonNull
  public final WaveView voiceWave;

  private ViewMideaAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView playBtn, @NonNull TextView voiceLength, @NonNull WaveView voiceWave) {
    this.rootView = rootView;
    this.description = description;
    this.playBtn = playBtn;
    this.voiceLength = voiceLength;
    this.voiceWave = voiceWave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMideaAudioBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(54164);
    // Same as inflate(inflater, null, false): the returned root has no parent, and the caller must
    // add it.
    ViewMideaAudioBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(54164);
    return binding;
  }

  @NonNull
  public static ViewMideaAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(54165);
    View root = inflater.inflate(R.layout.view_midea_audio, parent, false);
    // A true flag with a null parent throws at addView. The inflater was told not to attach, so
    // the view is added once.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewMideaAudioBinding binding = ViewMideaAudioBinding.bind(root);
    AppMethodBeat.o(54165);
    return binding;
  }

  @NonNull
  public static ViewMideaAudioBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(54167);
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.voice_length;
      TextView voiceLength = rootView.findViewById(id);
      if (voiceLength == null) {
        break missingId;
      }

      id = R.id.voice_wave;
      WaveView voiceWave = rootView.findViewById(id);
      if (voiceWave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children have been found.
      ViewMideaAudioBinding binding = new ViewMideaAudioBinding((LinearLayout) rootView, description, playBtn, voiceLength, voiceWave);
      AppMethodBeat.o(54167);
      return binding;
    }
    // Control arrives only through a break. For example, if voice_length is absent, id equals it,
    // description and play_btn were found, and voice_wave is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(54167);
    throw e;
  }
}
