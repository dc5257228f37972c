/*
 * Binds the view_group_list_item layout to typed fields; its SwipeLayout root is also exposed as
 * swipe. bind finds the surface_layout sub-tree and binds it with
 * PContactsRecycleItemContactBinding, then finds swipe_tv. inflate builds the tree and calls bind.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewGroupListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Holds a nested binding over the surface_layout sub-tree rather than a single view.
   */
  @NonNull
  public final PContactsRecycleItemContactBinding surfaceLayout;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView swipeTv;

  private ViewGroupListItemBinding(@NonNull SwipeLayout rootView,
      @NonNull PContactsRecycleItemContactBinding surfaceLayout, @NonNull SwipeLayout swipe,
      @NonNull TextView swipeTv) {
    this.rootView = rootView;
    this.surfaceLayout = surfaceLayout;
    this.swipe = swipe;
    this.swipeTv = swipeTv;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    AppMethodBeat.i(110272);
    SwipeLayout root = this.rootView;
    AppMethodBeat.o(110272);
    return root;
  }

  @NonNull
  public static ViewGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(110266);
    ViewGroupListItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(110266);
    return binding;
  }

  @NonNull
  public static ViewGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(110269);
    // attachToRoot is false so that the inflater returns the layout's root rather than the parent;
    // addView attaches it when asked.
    View root = inflater.inflate(R.layout.view_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewGroupListItemBinding binding = bind(root);
    AppMethodBeat.o(110269);
    return binding;
  }

  @NonNull
  public static ViewGroupListItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(110271);
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.surface_layout;
      View surfaceLayout = rootView.findViewById(id);
      if (surfaceLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and reaches the caller directly,
      // bypassing the missing-id message below. The nested bind also runs before swipe_tv is
      // checked.
      PContactsRecycleItemContactBinding binding_surfaceLayout = PContactsRecycleItemContactBinding.bind(surfaceLayout);

      // The root cast comes after the nested bind, so a root that is not a SwipeLayout is only
      // detected once surface_layout has been bound.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.swipe_tv;
      TextView swipeTv = rootView.findViewById(id);
      if (swipeTv == null) {
        break missingId;
      }

      ViewGroupListItemBinding binding = new ViewGroupListItemBinding((SwipeLayout) rootView, binding_surfaceLayout, swipe, swipeTv);
      AppMethodBeat.o(110271);
      return binding;
    }

    // Example: with surface_layout found and bound but swipe_tv absent, id holds R.id.swipe_tv,
    // and the message ends with package:id/swipe_tv.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(110271);
    throw exception;
  }
}
