/*
 * Gives a list row typed references to the seven views of the app store item layout. The inflate
 * methods build the layout and pass its root to bind, and bind can also be called on a row view
 * inflated elsewhere. bind checks each id in order and returns a binding only when all seven are
 * present. Otherwise it throws a NullPointerException that carries the resource name of the first
 * missing id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAppstoreListItemBinding implements ViewBinding {
  /**
   * Holds the RelativeLayout that bind casts its argument to. getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countTip;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView updateIv;

  private ViewAppstoreListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countTip, @NonNull ImageView delIv, @NonNull ImageView iconIv,
      @NonNull TextView nameTv, @NonNull TextView numTv, @NonNull ProgressBar progressBar,
      @NonNull ImageView updateIv) {
    this.rootView = rootView;
    this.countTip = countTip;
    this.delIv = delIv;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.numTv = numTv;
    this.progressBar = progressBar;
    this.updateIv = updateIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppstoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(108011);
    // Inflates with no parent, so the row comes back detached and the layout_ attributes of its
    // root are not turned into params.
    ViewAppstoreListItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(108011);
    return binding;
  }

  @NonNull
  public static ViewAppstoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(108013);
    // The inflater never attaches the view here. When attaching is requested, it happens through
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_appstore_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAppstoreListItemBinding binding = bind(root);
    AppMethodBeat.o(108013);
    return binding;
  }

  @NonNull
  public static ViewAppstoreListItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(108016);

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.count_tip;
      // The seven lookups run in this order and stop at the first null. If del_iv and update_iv
      // are both missing, the message names del_iv, because id was last set to it.
      TextView countTip = rootView.findViewById(R.id.count_tip);
      if (countTip == null) {
        break missingId;
      }

      id = R.id.del_iv;
      ImageView delIv = rootView.findViewById(R.id.del_iv);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(R.id.icon_iv);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = rootView.findViewById(R.id.num_tv);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.update_iv;
      ImageView updateIv = rootView.findViewById(R.id.update_iv);
      if (updateIv == null) {
        break missingId;
      }

      // Every view passed here has passed its null check, so the NonNull annotations hold for each
      // instance.
      ViewAppstoreListItemBinding binding = new ViewAppstoreListItemBinding((RelativeLayout) rootView, countTip, delIv, iconIv, nameTv, numTv, progressBar, updateIv);
      AppMethodBeat.o(108016);
      return binding;
    }

    // The message is built from the id kept in the variable and shows it as a resource name, not
    // as a number.
    String msg = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException(
        "Missing required view with ID: ".concat(msg));
    AppMethodBeat.o(108016);
    throw exception;
  }
}
