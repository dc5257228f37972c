/*
 * Binds the app score dialog layout: a LinearLayout root holding a RatingBar and a label TextView.
 * inflate builds the tree and calls bind. bind finds both children by id and returns a binding
 * that holds them, or throws a NullPointerException naming the first one absent. Each method
 * brackets its work with AppMethodBeat.i and AppMethodBeat.o using one number, and calls o on
 * every exit.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAppScoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar appScoreBar;

  @NonNull
  public final TextView labelAppScore;

  private ViewAppScoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar appScoreBar, @NonNull TextView labelAppScore) {
    this.rootView = rootView;
    this.appScoreBar = appScoreBar;
    this.labelAppScore = labelAppScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(67861);
    ViewAppScoreDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(67861);
    return binding;
  }

  @NonNull
  public static ViewAppScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(67864);
    // Passing false here and attaching below means bind receives the inflated root, not the
    // parent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_app_score_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAppScoreDialogBinding binding = bind(root);
    AppMethodBeat.o(67864);
    return binding;
  }

  @NonNull
  public static ViewAppScoreDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(67867);
    int id;
    // Both lookups share this block. app_score_bar is checked first, so if both views are missing
    // the message names app_score_bar and label_app_score is never searched.
    missingId: {
      id = R.id.app_score_bar;
      RatingBar appScoreBar = rootView.findViewById(id);
      if (appScoreBar == null) {
        break missingId;
      }

      id = R.id.label_app_score;
      TextView labelAppScore = rootView.findViewById(id);
      if (labelAppScore == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      ViewAppScoreDialogBinding binding =
          new ViewAppScoreDialogBinding((LinearLayout) rootView, appScoreBar, labelAppScore);
      AppMethodBeat.o(67867);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(67867);
    throw exception;
  }
}
