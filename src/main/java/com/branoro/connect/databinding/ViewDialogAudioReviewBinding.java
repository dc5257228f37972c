/*
 * Binds the view_dialog_audio_review layout to typed final fields. The inflate methods build the
 * view tree and pass its root to bind, which finds six child views by id and stores them, with the
 * root, in a new instance. A tree that lacks any of those ids, or whose root is not a
 * RelativeLayout, throws instead, so a returned binding never holds a null view.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewDialogAudioReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView recordDuration;

  @NonNull
  public final ImageView recordPlayAndPause;

  @NonNull
  public final TextView recordReviewCancel;

  @NonNull
  public final TextView recordReviewSend;

  @NonNull
  public final RelativeLayout viewRecordPlay;

  @NonNull
  public final RelativeLayout viewRecordReview;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private ViewDialogAudioReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView recordDuration, @NonNull ImageView recordPlayAndPause,
      @NonNull TextView recordReviewCancel, @NonNull TextView recordReviewSend,
      @NonNull RelativeLayout viewRecordPlay, @NonNull RelativeLayout viewRecordReview) {
    this.rootView = rootView;
    this.recordDuration = recordDuration;
    this.recordPlayAndPause = recordPlayAndPause;
    this.recordReviewCancel = recordReviewCancel;
    this.recordReviewSend = recordReviewSend;
    this.viewRecordPlay = viewRecordPlay;
    this.viewRecordReview = viewRecordReview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(60067);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(60067);
    return root;
  }

  /**
   * Passes a null parent, so the new tree is attached nowhere and its root's layout_ attributes
   * have no parent to build layout params from.
   */
  @NonNull
  public static ViewDialogAudioReviewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(60064);
    ViewDialogAudioReviewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(60064);
    return binding;
  }

  @NonNull
  public static ViewDialogAudioReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(60065);
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // the parent instead of the layout's root. A non-null parent still supplies the root's layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.view_dialog_audio_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewDialogAudioReviewBinding binding = bind(root);
    AppMethodBeat.o(60065);
    return binding;
  }

  @NonNull
  public static ViewDialogAudioReviewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(60066);
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Ids are tried in this order and the first one not found ends the search, so only that id is
    // reported even if later ones are missing too.
    missingId: {
      id = R.id.record_duration;
      TextView recordDuration = rootView.findViewById(id);
      if (recordDuration == null) {
        break missingId;
      }

      id = R.id.record_play_and_pause;
      ImageView recordPlayAndPause = rootView.findViewById(id);
      if (recordPlayAndPause == null) {
        break missingId;
      }

      id = R.id.record_review_cancel;
      TextView recordReviewCancel = rootView.findViewById(id);
      if (recordReviewCancel == null) {
        break missingId;
      }

      id = R.id.record_review_send;
      TextView recordReviewSend = rootView.findViewById(id);
      if (recordReviewSend == null) {
        break missingId;
      }

      id = R.id.view_record_play;
      RelativeLayout viewRecordPlay = rootView.findViewById(id);
      if (viewRecordPlay == null) {
        break missingId;
      }

      id = R.id.view_record_review;
      RelativeLayout viewRecordReview = rootView.findViewById(id);
      if (viewRecordReview == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // rather than the missing-view error.
      ViewDialogAudioReviewBinding binding = new ViewDialogAudioReviewBinding((RelativeLayout) rootView, recordDuration, recordPlayAndPause, recordReviewCancel, recordReviewSend, viewRecordPlay, viewRecordReview);
      AppMethodBeat.o(60066);
      return binding;
    }

    // Example: if record_duration is found but record_play_and_pause is not, id still holds
    // R.id.record_play_and_pause, and the message ends with its package:id/record_play_and_pause
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(60066);
    throw exception;
  }
}
