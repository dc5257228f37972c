/*
 * Binds a layout whose root is a SquareConstraintLayout holding two AppCompatImageViews, delete
 * and image, to typed fields. The single-argument inflate delegates with a null parent and no
 * attachment. The three-argument inflate inflates without attaching and adds the root to parent
 * only when asked, and both end in bind. bind checks the two children in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;
import com.branoro.widget.SquareConstraintLayout;

public final class PMeFeedbackImageAddBinding implements ViewBinding {
  @NonNull
  private final SquareConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatImageView image;

  private PMeFeedbackImageAddBinding(@NonNull SquareConstraintLayout rootView,
      @NonNull AppCompatImageView delete, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.delete = delete;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getTypedRoot, widened to View for the ViewBinding interface.
    AppMethodBeat.i(103443);
    SquareConstraintLayout squareConstraintLayout = getTypedRoot();
    AppMethodBeat.o(103443);
    return squareConstraintLayout;
  }

  @NonNull
  public SquareConstraintLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static PMeFeedbackImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(103436);
    PMeFeedbackImageAddBinding bind = inflate(inflater, null, false);
    AppMethodBeat.o(103436);
    return bind;
  }

  @NonNull
  public static PMeFeedbackImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(103439);
    // attachToRoot is false so the view is added at most once, by the branch below. parent
    // supplies only layout params here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.p_me_feedback_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PMeFeedbackImageAddBinding bind = bind(root);
    AppMethodBeat.o(103439);
    return bind;
  }

  @NonNull
  public static PMeFeedbackImageAddBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(103441);

    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id still holds the id whose lookup returned null. For example, if delete is
    // found but image is not, the message names image.
    missingId: {
      id = R.id.delete;
      AppCompatImageView delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      // rootView is cast to SquareConstraintLayout, so binding any other kind of root throws a
      // ClassCastException here, after both children were found.
      PMeFeedbackImageAddBinding pMeFeedbackImageAddBinding = new PMeFeedbackImageAddBinding((SquareConstraintLayout) rootView, delete, image);
      AppMethodBeat.o(103441);
      return pMeFeedbackImageAddBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(103441);
    throw e;
  }
}
