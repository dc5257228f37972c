/*
 * Binds the view_scroll_photo_item layout: a RelativeLayout root holding two image views. Both
 * inflate overloads build the layout and pass its root to bind. bind finds image_item, then
 * select_item, and stores them in final fields only when both exist. Otherwise it throws a
 * NullPointerException with the resource name of the first missing view.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewScrollPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final ImageView selectItem;

  private ViewScrollPhotoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageItem,
      @NonNull ImageView selectItem) {
    this.rootView = rootView;
    this.imageItem = imageItem;
    this.selectItem = selectItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(118691);

    RelativeLayout root = this.rootView;
    AppMethodBeat.o(118691);
    return root;
  }

  @NonNull
  public static ViewScrollPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(118686);

    ViewScrollPhotoItemBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(118686);
    return binding;
  }

  @NonNull
  public static ViewScrollPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(118688);
    // attachToRoot is forced to false so bind gets the layout root and not the parent.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_scroll_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ViewScrollPhotoItemBinding binding = bind(root);
    AppMethodBeat.o(118688);
    return binding;
  }

  @NonNull
  public static ViewScrollPhotoItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(118690);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // image_item is checked first, so if both images are missing the message names image_item.
      id = R.id.image_item;
      ImageView imageItem = rootView.findViewById(id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.select_item;
      ImageView selectItem = rootView.findViewById(id);
      if (selectItem == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both lookups succeed, and it throws
      // ClassCastException for any other root type.
      ViewScrollPhotoItemBinding binding = new ViewScrollPhotoItemBinding((RelativeLayout) rootView, imageItem, selectItem);
      AppMethodBeat.o(118690);
      return binding;
    }

    // id holds the lookup that returned null. Its resource name goes into the message of the
    // thrown exception.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(118690);
    throw e;
  }
}
