/*
 * Wraps the view_adapter_found_item layout: a LinearLayout root with seven typed child views,
 * namely a RelativeLayout container, two plain Views, two ImageViews and two TextViews. The
 * three-argument inflate loads the layout against an optional parent, adds it only when
 * attachToParent is true, and then delegates to bind. The one-argument form passes null and false.
 * bind resolves the children in declaration order, and a missing one stops the walk and raises a
 * NullPointerException naming that ID's resource.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterFoundItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout foundLayout;

  /**
   * headNotStart and headStart are held as plain View, so a view of any type under those IDs
   * passes the check.
   */
  @NonNull
  public final View headNotStart;

  @NonNull
  public final View headStart;

  @NonNull
  public final ImageView infoNextIv;

  @NonNull
  public final ImageView ivFound;

  @NonNull
  public final TextView taskCountTv;

  @NonNull
  public final TextView tvFound;

  private ViewAdapterFoundItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout foundLayout, @NonNull View headNotStart, @NonNull View headStart,
      @NonNull ImageView infoNextIv, @NonNull ImageView ivFound, @NonNull TextView taskCountTv,
      @NonNull TextView tvFound) {
    this.rootView = rootView;
    this.foundLayout = foundLayout;
    this.headNotStart = headNotStart;
    this.headStart = headStart;
    this.infoNextIv = infoNextIv;
    this.ivFound = ivFound;
    this.taskCountTv = taskCountTv;
    this.tvFound = tvFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterFoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(96836);
    ViewAdapterFoundItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(96836);
    return binding;
  }

  @NonNull
  public static ViewAdapterFoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(96838);
    // attachToRoot is false because with true inflate would return the parent, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_adapter_found_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterFoundItemBinding binding = bind(root);
    AppMethodBeat.o(96838);
    return binding;
  }

  @NonNull
  public static ViewAdapterFoundItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(96844);
    // Tracks the ID being resolved; the throw below reads it to build the message, so it must be
    // assigned before each findViewById.
    int id;
    missingId: {
      id = R.id.found_layout;
      RelativeLayout foundLayout = rootView.findViewById(id);
      if (foundLayout == null) {
        break missingId;
      }

      id = R.id.head_not_start;
      View headNotStart = rootView.findViewById(id);
      if (headNotStart == null) {
        break missingId;
      }

      id = R.id.head_start;
      View headStart = rootView.findViewById(id);
      if (headStart == null) {
        break missingId;
      }

      id = R.id.info_next_iv;
      ImageView infoNextIv = rootView.findViewById(id);
      if (infoNextIv == null) {
        break missingId;
      }

      id = R.id.iv_found;
      ImageView ivFound = rootView.findViewById(id);
      if (ivFound == null) {
        break missingId;
      }

      id = R.id.task_count_tv;
      TextView taskCountTv = rootView.findViewById(id);
      if (taskCountTv == null) {
        break missingId;
      }

      id = R.id.tv_found;
      TextView tvFound = rootView.findViewById(id);
      if (tvFound == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; casting a root of another type to
      // LinearLayout throws ClassCastException.
      ViewAdapterFoundItemBinding binding = new ViewAdapterFoundItemBinding((LinearLayout) rootView, foundLayout,
          headNotStart, headStart, infoNextIv, ivFound, taskCountTv, tvFound);
      AppMethodBeat.o(96844);
      return binding;
    }
    // Runs only after a break; e.g. if found_layout through iv_found resolve but task_count_tv
    // does not, the resource name of R.id.task_count_tv is read here.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(96844);
    throw exception;

  }
}
