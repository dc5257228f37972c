/*
 * Binds the view_favorite_list_category layout, which has a LinearLayout root, to a space view and
 * a title TextView. inflate builds the tree, and bind looks up both ids in it, returning a binding
 * only when both exist.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewFavoriteListCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class that carries the space id satisfies the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView title;

  private ViewFavoriteListCategoryBinding(@NonNull LinearLayout rootView, @NonNull View space,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(72092);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(72092);
    return root;
  }

  @NonNull
  public static ViewFavoriteListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(72088);
    ViewFavoriteListCategoryBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(72088);
    return binding;
  }

  @NonNull
  public static ViewFavoriteListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(72089);
    // attachToRoot is false so that the call returns the layout's root, not the parent; addView
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.view_favorite_list_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewFavoriteListCategoryBinding binding = bind(root);
    AppMethodBeat.o(72089);
    return binding;
  }

  @NonNull
  public static ViewFavoriteListCategoryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(72091);
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // space is tried before title, so when both are missing the message names space.
    missingId: {
      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups pass, so a tree with a missing id
      // reports that id even if its root is another type.
      ViewFavoriteListCategoryBinding binding = new ViewFavoriteListCategoryBinding((LinearLayout) rootView, space, title);
      AppMethodBeat.o(72091);
      return binding;
    }

    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(72091);
    throw exception;
  }
}
