/*
 * Binds the grid cell layout view_adapter_app_grid_add_v5 to typed fields: an icon image, a name
 * label and the square root layout. Both inflate overloads end in bind. bind finds the two child
 * views by id and throws a NullPointerException naming the first id it cannot find. Callers either
 * inflate a fresh view or pass an already inflated one to bind, then reach the children through
 * the returned object.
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
import com.branoro.widget.SquareConstraintLayout;

public final class ViewAdapterAppGridAddV5Binding implements ViewBinding {
  @NonNull
  private final SquareConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind fills both fields from the root cast, so the
   * layout has no separate child for it.
   */
  @NonNull
  public final SquareConstraintLayout appLayout;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  private ViewAdapterAppGridAddV5Binding(@NonNull SquareConstraintLayout rootView,
      @NonNull SquareConstraintLayout appLayout, @NonNull ImageView iconIv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterAppGridAddV5Binding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(127582);
    // No parent is given, so the root gets no layout parameters from a parent and stays detached.
    ViewAdapterAppGridAddV5Binding binding = inflate(inflater, null, false);
    AppMethodBeat.o(127582);
    return binding;
  }

  @NonNull
  public static ViewAdapterAppGridAddV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(127588);
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching happens in the next step. If attachToParent is true, parent must not be null, or
    // addView fails.
    View root = inflater.inflate(R.layout.view_adapter_app_grid_add_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterAppGridAddV5Binding binding = bind(root);
    AppMethodBeat.o(127588);
    return binding;
  }

  @NonNull
  public static ViewAdapterAppGridAddV5Binding bind(@NonNull View rootView) {
    AppMethodBeat.i(127594);
    // Each lookup records its id so that a missing view can be named in the error.
    SquareConstraintLayout appLayout = (SquareConstraintLayout) rootView;

    int id;
    missingId: {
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

      ViewAdapterAppGridAddV5Binding binding = new ViewAdapterAppGridAddV5Binding((SquareConstraintLayout) rootView, appLayout, iconIv, nameTv);
      AppMethodBeat.o(127594);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(127594);
    throw npe;
  }
}
