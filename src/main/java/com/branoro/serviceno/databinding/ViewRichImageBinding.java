/*
 * Wraps an inflated view_rich_image layout, a RelativeLayout root with an ImageView and a
 * tipReload TextView inside. inflate inflates the layout and passes the root to bind, which fills
 * the fields through the private constructor. Its bind logic matches ViewRichImage1Binding, so
 * both classes fail the same way when image_view or tip_reload is absent.
 */
package com.branoro.serviceno.databinding;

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
import com.branoro.serviceno.R;

public final class ViewRichImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tipReload;

  private ViewRichImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tipReload) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tipReload = tipReload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(82935);
    RelativeLayout relativeLayout = rootView;
    AppMethodBeat.o(82935);
    return relativeLayout;
  }

  @NonNull
  public static ViewRichImageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(82925);
    ViewRichImageBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(82925);
    return inflate;
  }

  @NonNull
  public static ViewRichImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(82928);
    // parent is given to the inflater only for layout params; the view is added below when asked,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_rich_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewRichImageBinding bind = bind(root);
    AppMethodBeat.o(82928);
    return bind;
  }

  @NonNull
  public static ViewRichImageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(82932);
    // On a missing view, id holds its ID and the block is left early.
    int id;
    missingId: {
      ImageView imageView = rootView.findViewById(R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
        break missingId;
      }

      // Reached only when image_view was found; a miss here sets id to R.id.tip_reload, and the
      // thrown message ends with that ID's resource name, such as one ending in id/tip_reload.
      TextView tipReload = rootView.findViewById(R.id.tip_reload);
      if (tipReload == null) {
        id = R.id.tip_reload;
        break missingId;
      }

      // The RelativeLayout cast is deferred to here, so a root of another type gets
      // ClassCastException only once both children were found.
      ViewRichImageBinding viewBinding = new ViewRichImageBinding((RelativeLayout) rootView, imageView, tipReload);
      AppMethodBeat.o(82932);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(82932);
    throw localNullPointerException;
  }
}
