/*
 * Binds the favorites photo preview layout, whose ConstraintLayout root doubles as the container
 * field. It also holds a download button, a large image view, a more button and a progress bar.
 * Both inflate overloads lead to bind. bind casts the root first, then finds four children by id
 * in order, returning a binding or throwing with the first missing id's name. Each method except
 * the constructor wraps its body in AppMethodBeat.i and AppMethodBeat.o calls sharing one number,
 * including before the throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.biv.view.BigImageView;
import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PFavoritesActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind sets it to the root view, so container and rootView refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final McButton downloadBtn;

  @NonNull
  public final BigImageView imageView;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final ProgressBar progressBar;

  private PFavoritesActivityPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull McButton downloadBtn,
      @NonNull BigImageView imageView, @NonNull ImageView moreBtn,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.downloadBtn = downloadBtn;
    this.imageView = imageView;
    this.moreBtn = moreBtn;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(92941);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(92941);
    return root;
  }

  @NonNull
  public static PFavoritesActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(92935);
    // Null parent and no attach, giving a detached root without parent layout params.
    PFavoritesActivityPhotoPreviewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(92935);
    return binding;
  }

  @NonNull
  public static PFavoritesActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(92936);
    // attachToRoot stays false; attaching is done by addView below, which throws on a null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.p_favorites_activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    PFavoritesActivityPhotoPreviewBinding binding = bind(root);
    AppMethodBeat.o(92936);
    return binding;
  }

  @NonNull
  public static PFavoritesActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(92939);
    // the root view itself is the container
    ConstraintLayout container = (ConstraintLayout)rootView;
    // id holds the last looked-up view id, reported if that view is missing
    int id = R.id.download_btn;
    // Lookup order is download_btn, image_view, more_btn, progress_bar. For instance, if
    // download_btn and image_view are found but more_btn is not, id stays R.id.more_btn and the
    // error names it.
    McButton downloadBtn = (McButton)rootView.findViewById(id);
    if (downloadBtn != null) {
      id = R.id.image_view;
      BigImageView imageView = (BigImageView)rootView.findViewById(id);
      if (imageView != null) {
        id = R.id.more_btn;
        ImageView moreBtn = (ImageView)rootView.findViewById(id);
        if (moreBtn != null) {
          id = R.id.progress_bar;
          ProgressBar progressBar = (ProgressBar)rootView.findViewById(id);
          if (progressBar != null) {
            // The root is cast again here; it is the same object already stored as container.
            PFavoritesActivityPhotoPreviewBinding binding = new PFavoritesActivityPhotoPreviewBinding((ConstraintLayout)rootView, container, downloadBtn, imageView, moreBtn, progressBar);
            AppMethodBeat.o(92939);
            return binding;
          }
        }
      }
    }

    // Error path only: converts the remembered id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(92939);
    throw e;
  }
}
