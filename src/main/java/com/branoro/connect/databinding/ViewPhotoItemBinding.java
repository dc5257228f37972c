/*
 * Wraps the view_photo_item layout, a RelativeLayout holding a PhotoView, a
 * SubsamplingScaleImageView and a progress TextView. This class does not choose which of the two
 * image views is shown; it only exposes both. The inflate overloads produce the root, attach it to
 * a parent only on request, and pass it to bind. bind resolves the three children by id in a fixed
 * order and either builds the holder or throws naming the first absent one.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A PhotoView from the photoview library; bind's typed assignment needs the view with id
   * photoView to be this class or a subclass.
   */
  @NonNull
  public final PhotoView photoView;

  /**
   * A SubsamplingScaleImageView from its own library, found under the id photoView_big; a view of
   * another type under that id fails with a ClassCastException.
   */
  @NonNull
  public final SubsamplingScaleImageView photoViewBig;

  @NonNull
  public final TextView progressTv;

  /**
   * Private; only bind calls it, after all three children are known to be non-null.
   */
  private ViewPhotoItemBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView photoView,
      @NonNull SubsamplingScaleImageView photoViewBig, @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.photoViewBig = photoViewBig;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(85224);
    ViewPhotoItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(85224);
    return binding;
  }

  @NonNull
  public static ViewPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(85227);
    // The inflater never attaches here, so it returns the layout root; the parent only informs the
    // layout params.
    View root = inflater.inflate(R.layout.view_photo_item, parent, false);
    // When true, addView is called on parent, so a null parent fails at this point.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewPhotoItemBinding binding = bind(root);
    AppMethodBeat.o(85227);
    return binding;
  }

  @NonNull
  public static ViewPhotoItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(85230);
    // Breaks out with the id of the first missing view.
    int id;
    // Order is photoView, photoView_big, progress_tv; e.g. a layout lacking only progress_tv still
    // runs both image lookups and then breaks with id set to R.id.progress_tv.
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = rootView.findViewById(R.id.photoView);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.photoView_big;
      SubsamplingScaleImageView photoViewBig = rootView.findViewById(R.id.photoView_big);
      if (photoViewBig == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = rootView.findViewById(R.id.progress_tv);
      if (progressTv == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only once all three lookups have succeeded.
      ViewPhotoItemBinding binding = new ViewPhotoItemBinding((RelativeLayout) rootView, photoView,
          photoViewBig, progressTv);
      AppMethodBeat.o(85230);
      return binding;
    }
    // Reached only by a break, so id names the first child not found; its full resource name goes
    // into the message, and the o call precedes the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(85230);
    throw exception;
  }
}
