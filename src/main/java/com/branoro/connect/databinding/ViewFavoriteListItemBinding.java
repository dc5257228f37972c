/*
 * Binds the view_favorite_list_item layout to typed fields for its square root and seven child
 * views. The inflate methods build the tree and pass its root to bind, which uses the root itself
 * as appLayout and then looks up each child by id in a fixed order. The first id not found stops
 * the lookups and is named in the exception message; otherwise all the views go into a new
 * binding.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.RoundRectProgressView;
import com.branoro.widget.SquareConstraintLayout;

public final class ViewFavoriteListItemBinding implements ViewBinding {
  @NonNull
  private final SquareConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root cast rather than from a lookup.
   */
  @NonNull
  public final SquareConstraintLayout appLayout;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView needDownload;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final RoundRectProgressView progressBar;

  @NonNull
  public final ImageView updateIv;

  /**
   * Private; bind is its only caller, and it calls it only after every lookup has succeeded.
   */
  private ViewFavoriteListItemBinding(@NonNull SquareConstraintLayout rootView,
      @NonNull SquareConstraintLayout appLayout, @NonNull ImageView delIv,
      @NonNull ImageView iconIv, @NonNull TextView nameTv, @NonNull ImageView needDownload,
      @NonNull TextView numTv, @NonNull RoundRectProgressView progressBar,
      @NonNull ImageView updateIv) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.delIv = delIv;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.needDownload = needDownload;
    this.numTv = numTv;
    this.progressBar = progressBar;
    this.updateIv = updateIv;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    AppMethodBeat.i(71878);
    SquareConstraintLayout root = this.rootView;
    AppMethodBeat.o(71878);
    return root;
  }

  @NonNull
  public static ViewFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(71875);
    ViewFavoriteListItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(71875);
    return binding;
  }

  @NonNull
  public static ViewFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(71876);
    // With attachToRoot false the inflater returns the layout's root rather than the parent, which
    // is what bind needs. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_favorite_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewFavoriteListItemBinding binding = bind(root);
    AppMethodBeat.o(71876);
    return binding;
  }

  @NonNull
  public static ViewFavoriteListItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(71877);
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a SquareConstraintLayout throws
      // ClassCastException even if every child id is present.
      SquareConstraintLayout appLayout = (SquareConstraintLayout) rootView;

      id = R.id.del_iv;
      ImageView delIv = rootView.findViewById(id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.need_download;
      ImageView needDownload = rootView.findViewById(id);
      if (needDownload == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = rootView.findViewById(id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The findViewById result is cast to RoundRectProgressView on assignment, so a progress_bar
      // view of another class throws ClassCastException rather than reaching the missing-view
      // path.
      RoundRectProgressView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.update_iv;
      ImageView updateIv = rootView.findViewById(id);
      if (updateIv == null) {
        break missingId;
      }

      ViewFavoriteListItemBinding binding = new ViewFavoriteListItemBinding((SquareConstraintLayout) rootView, appLayout, delIv, iconIv, nameTv, needDownload, numTv, progressBar, updateIv);
      AppMethodBeat.o(71877);
      return binding;
    }

    // Example: with del_iv through num_tv present and both progress_bar and update_iv absent, the
    // search stops at progress_bar, so the message names only package:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(71877);
    throw exception;
  }
}
