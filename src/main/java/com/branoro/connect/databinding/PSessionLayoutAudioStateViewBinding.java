/*
 * Binds the p_session_layout_audio_state_view layout: its ConstraintLayout root, also exposed as
 * audioStateView, and four child views, countdownTv, description, icon and time. The inflate
 * overloads create the tree and pass it to bind. bind looks up each child by ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionLayoutAudioStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the given view instead of searching
   * for this one by ID.
   */
  @NonNull
  public final ConstraintLayout audioStateView;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView time;

  private PSessionLayoutAudioStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioStateView, @NonNull TextView countdownTv,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull TextView time) {
    this.rootView = rootView;
    this.audioStateView = audioStateView;
    this.countdownTv = countdownTv;
    this.description = description;
    this.icon = icon;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionLayoutAudioStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(81501);
    // Passes no parent and false, so parent.addView is never reached from this overload.
    PSessionLayoutAudioStateViewBinding viewBinding = inflate(inflater, null, false);
    AppMethodBeat.o(81501);
    return viewBinding;
  }

  @NonNull
  public static PSessionLayoutAudioStateViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(81504);
    // attachToRoot is always false so that the returned view is the layout root, not the parent;
    // the manual attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.p_session_layout_audio_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionLayoutAudioStateViewBinding viewBinding = PSessionLayoutAudioStateViewBinding.bind(root);
    AppMethodBeat.o(81504);
    return viewBinding;
  }

  @NonNull
  public static PSessionLayoutAudioStateViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(81509);
    // On the first missing view, break out with its ID to report it below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout audioStateView = (ConstraintLayout) rootView;
      id = R.id.countdown_tv;
      TextView countdownTv = rootView.findViewById(id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      PSessionLayoutAudioStateViewBinding returnedViewBinding = new PSessionLayoutAudioStateViewBinding((ConstraintLayout) rootView,
          audioStateView, countdownTv, description, icon, time);
      AppMethodBeat.o(81509);
      return returnedViewBinding;
    }
    // Resolves the last ID tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(81509);
    throw nullPointerException;
  }
}
