/*
 * Binds the view_organization_index_title_list_item layout, a RelativeLayout root holding a view
 * with id left and a title TextView. The inflate overloads inflate that layout, optionally add it
 * to a parent, and pass it to bind. bind looks both children up in order and returns the holder,
 * or throws naming the first absent id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewOrganizationIndexTitleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any widget with id left is accepted without a cast.
   */
  @NonNull
  public final View left;

  /**
   * Assigned from findViewById into a TextView, so a view with id title of another type causes a
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final TextView title;

  private ViewOrganizationIndexTitleListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View left, @NonNull TextView title) {
    this.rootView = rootView;
    this.left = left;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrganizationIndexTitleListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(63282);
    ViewOrganizationIndexTitleListItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(63282);
    return binding;
  }

  @NonNull
  public static ViewOrganizationIndexTitleListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(63283);
    // The parent is passed only for layout params, never attached by the inflater; this keeps the
    // return value the layout root.
    View root = inflater.inflate(R.layout.view_organization_index_title_list_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewOrganizationIndexTitleListItemBinding binding = bind(root);
    AppMethodBeat.o(63283);
    return binding;
  }

  @NonNull
  public static ViewOrganizationIndexTitleListItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(63284);
    // Breaks out with the id of the first missing view.
    int id;
    // On a break, id holds the id of the lookup that returned null; e.g. a layout lacking title
    // but having left ends with id equal to R.id.title.
    missingId: {
      id = R.id.left;
      View left = rootView.findViewById(R.id.left);
      if (left == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only once both children exist, so a root of the wrong type
      // surfaces here.
      ViewOrganizationIndexTitleListItemBinding binding = new ViewOrganizationIndexTitleListItemBinding((RelativeLayout) rootView, left, title);
      AppMethodBeat.o(63284);
      return binding;
    }
    // The readable resource name makes the thrown message point to the exact id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(63284);
    throw exception;
  }
}
