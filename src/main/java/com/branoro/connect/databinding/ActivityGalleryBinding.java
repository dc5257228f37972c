/*
 * Holds direct references to the views of the gallery layout, whose root is a RelativeLayout.
 * Either inflate overload builds the tree from R.layout.activity_gallery and passes the root to
 * bind. bind looks up six child views by id, in a fixed order, and stops at the first one that is
 * absent. In that case it throws a NullPointerException carrying that view's resource name;
 * otherwise it returns a binding whose fields never change afterwards.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecyclerView galleryRecyclerView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView previewTv;

  @NonNull
  public final RelativeLayout typeLayout;

  @NonNull
  public final TextView typeTv;

  /**
   * Private, so every instance comes from bind, with all six children already found.
   */
  private ActivityGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull RecyclerView galleryRecyclerView,
      @NonNull ListView listView, @NonNull TextView previewTv,
      @NonNull RelativeLayout typeLayout, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.galleryRecyclerView = galleryRecyclerView;
    this.listView = listView;
    this.previewTv = previewTv;
    this.typeLayout = typeLayout;
    this.typeTv = typeTv;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(80108);
    // The one-argument form is inflate with a null parent and no attach.
    ActivityGalleryBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(80108);
    return binding;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(80115);
    RelativeLayout root = getRootView();
    AppMethodBeat.o(80115);
    return root;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(80111);
    // attachToParent is false here even when the caller asks to attach, so the inflater only
    // derives layout params from the parent. addView then attaches the root, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGalleryBinding binding = bind(root);
    AppMethodBeat.o(80111);
    return binding;
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(80114);
    int id;
    // Each step assigns id before its lookup, so after a break id names the first missing view.
    // The lookup order is bottom_layout, gallery_recycler_view, listView, preview_tv, type_layout,
    // type_tv.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.gallery_recycler_view;
      RecyclerView galleryRecyclerView = rootView.findViewById(R.id.gallery_recycler_view);
      if (galleryRecyclerView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.preview_tv;
      TextView previewTv = rootView.findViewById(R.id.preview_tv);
      if (previewTv == null) {
        break missingId;
      }

      id = R.id.type_layout;
      RelativeLayout typeLayout = rootView.findViewById(R.id.type_layout);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(R.id.type_tv);
      if (typeTv == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A missing child is therefore reported
      // before a wrongly typed root would throw ClassCastException.
      ActivityGalleryBinding binding = new ActivityGalleryBinding((RelativeLayout) rootView,
          bottomLayout, galleryRecyclerView, listView, previewTv, typeLayout, typeTv);
      AppMethodBeat.o(80114);
      return binding;
    }
    // For example, if the first four views are present but type_layout is absent, id holds
    // R.id.type_layout and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o with the same number runs before the throw, matching the i at entry on the failure path
    // too.
    AppMethodBeat.o(80114);
    throw e;
  }
}
