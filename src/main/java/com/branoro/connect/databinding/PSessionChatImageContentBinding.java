/*
 * Inflates the p_session_chat_image_content layout straight into a given parent and binds its
 * image and loading views, with that parent serving as the binding's root. bind checks image first
 * and then loading, and throws with the resource name of the first view it cannot find.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.LoadingImageView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatImageContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LoadingImageView loading;

  private PSessionChatImageContentBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull LoadingImageView loading) {
    this.rootView = rootView;
    this.image = image;
    this.loading = loading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(95436);
    // A null parent throws NullPointerException("parent") before inflation, even though the
    // parameter is annotated non-null.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(95436);
      throw e;
    }
    // With a non-null parent, this two-argument inflate attaches the views to it, which is why
    // bind searches from parent.
    inflater.inflate(R.layout.p_session_chat_image_content, parent);
    PSessionChatImageContentBinding binding = bind(parent);
    AppMethodBeat.o(95436);
    return binding;
  }

  @NonNull
  public static PSessionChatImageContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(95440);
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingImageView loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is applied and any view type can be the root,
      // unlike the bindings that cast to a layout class.
      PSessionChatImageContentBinding binding = new PSessionChatImageContentBinding((View) rootView, image, loading);
      AppMethodBeat.o(95440);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(95440);
    throw e;
  }
}
