/*
 * Wraps the banner item layout, whose root is a LinearLayout that holds one required view with id
 * banner_item_v. Both inflate methods end in bind, which returns the binding or throws a
 * NullPointerException naming banner_item_v when that view is absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bannerItemV;

  private ViewBannerItemBinding(@NonNull LinearLayout rootView, @NonNull View bannerItemV) {
    this.rootView = rootView;
    this.bannerItemV = bannerItemV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(70770);
    ViewBannerItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(70770);
    return binding;
  }

  @NonNull
  public static ViewBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(70771);
    // The inflater gets the parent only for layout params. The addView below does any attaching.
    View root = inflater.inflate(R.layout.view_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewBannerItemBinding binding = bind(root);
    AppMethodBeat.o(70771);
    return binding;
  }

  @NonNull
  public static ViewBannerItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(70772);

    // The lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner_item_v;
      // The view is typed as plain View, so any view class with this id is accepted and no cast
      // can fail on it.
      View bannerItemV = rootView.findViewById(R.id.banner_item_v);
      if (bannerItemV == null) {
        break missingId;
      }
      // Only the root is cast here. A root that is not a LinearLayout fails with
      // ClassCastException.
      ViewBannerItemBinding binding = new ViewBannerItemBinding((LinearLayout) rootView, bannerItemV);
      AppMethodBeat.o(70772);
      return binding;
    }

    // With a single lookup, id can only hold R.id.banner_item_v when this line runs.
    String msg = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException(
        "Missing required view with ID: ".concat(msg));
    AppMethodBeat.o(70772);
    throw exception;
  }
}
