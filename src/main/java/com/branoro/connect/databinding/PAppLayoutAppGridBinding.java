/*
 * Binds the p_app_layout_app_grid layout to fields for a grid list, a label, and an empty-state
 * container with its icon. Inflating passes the new root to bind. bind finds the four children by
 * ID in order and builds the binding only if all are present; otherwise it throws a
 * NullPointerException naming the first one missing. Each public method opens and closes matching
 * AppMethodBeat calls, and the closing call comes before it returns or throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PAppLayoutAppGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final TextView labelTv;

  private PAppLayoutAppGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull ConstraintLayout emptyView, @NonNull RecyclerView grid, @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.grid = grid;
    this.labelTv = labelTv;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(124756);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(124756);

    return root;
  }

  @NonNull
  public static PAppLayoutAppGridBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(124753);
    // Same as the three-argument form with no parent. The root gets no parent layout params and is
    // not attached.
    PAppLayoutAppGridBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(124753);

    return binding;

  }

  @NonNull
  public static PAppLayoutAppGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(124754);
    // The inflater never attaches here; a non-null parent only shapes the root's layout params.
    // When attachToParent is true, addView attaches the root, so a null parent then fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.p_app_layout_app_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PAppLayoutAppGridBinding binding = bind(root);
    AppMethodBeat.o(124754);

    return binding;
  }

  @NonNull
  public static PAppLayoutAppGridBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(124755);
    // Set before each lookup, so on a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ((ImageView) rootView.findViewById(id));
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ConstraintLayout emptyView = ((ConstraintLayout) rootView.findViewById(id));
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.grid;
      RecyclerView grid = ((RecyclerView) rootView.findViewById(id));
      if (grid == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ((TextView) rootView.findViewById(id));
      if (labelTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, which throws ClassCastException if the layout's
      // root has another type.
      PAppLayoutAppGridBinding binding = new PAppLayoutAppGridBinding(((LinearLayout) rootView),
              emptyIcon, emptyView, grid, labelTv);
      AppMethodBeat.o(124755);
      return binding;
    }
    // For example, if the grid view is missing, the message ends with the resource name of grid in
    // package:id/grid form.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(124755);
    throw nullPointerException;
  }
}
