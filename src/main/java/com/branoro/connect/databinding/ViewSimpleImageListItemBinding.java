/*
 * Binds the view_simple_image_list_item layout, whose only view is an ImageView serving as the
 * root. inflate(inflater) delegates to the three-argument inflate, which inflates, attaches on
 * request and calls bind. bind rejects null, casts the root and stores the one ImageView both as
 * the root and in imageIv.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewSimpleImageListItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageIv;

  private ViewSimpleImageListItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageIv) {
    this.rootView = rootView;
    this.imageIv = imageIv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(51240);
    ViewSimpleImageListItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(51240);
    return binding;
  }

  @NonNull
  public static ViewSimpleImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(51241);
    // Attaching is not left to the inflater; addView does it when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.view_simple_image_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewSimpleImageListItemBinding binding = bind(root);
    AppMethodBeat.o(51241);
    return binding;
  }

  @NonNull
  public static ViewSimpleImageListItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(51242);
    // The annotation is not enforced at run time, so a null root is reported here as a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(51242);
      throw exception;
    } else {
      // The image view is the root, so no id lookup is needed. A root that is not an ImageView
      // throws ClassCastException.
      ImageView imageIv = (ImageView)rootView;
      // imageIv and getRoot() refer to the same ImageView.
      ViewSimpleImageListItemBinding binding = new ViewSimpleImageListItemBinding(imageIv, imageIv);
      AppMethodBeat.o(51242);
      return binding;
    }
  }
}
