/*
 * Wraps a list item layout that holds one TextView and gives typed access to it. inflate adds the
 * layout directly into the given parent and then binds the parent itself, so the returned root is
 * that parent and the description lookup searches its whole subtree. Each method pairs
 * AppMethodBeat.i with AppMethodBeat.o using the same number, and o runs before every return and
 * throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PFavoritesRecyclerItemUnknownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description;

  private PFavoritesRecyclerItemUnknownBinding(@NonNull View rootView,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PFavoritesRecyclerItemUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(63514);
    // A null parent is rejected up front with a NullPointerException whose message is "parent",
    // before anything is inflated.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(63514);
      throw e;
    }
    // The two-argument LayoutInflater.inflate attaches the new views to a non-null parent. That is
    // why bind receives parent rather than the inflated view.
    inflater.inflate(R.layout.p_favorites_recycler_item_unknown, parent);
    PFavoritesRecyclerItemUnknownBinding bind = bind(parent);
    AppMethodBeat.o(63514);
    return bind;
  }

  @NonNull
  public static PFavoritesRecyclerItemUnknownBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(63517);

    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup, so a break leaves id naming the view that was not found. The
    // code after the block turns that id into a resource name for the exception message.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      PFavoritesRecyclerItemUnknownBinding pFavoritesRecyclerItemUnknownBinding = new PFavoritesRecyclerItemUnknownBinding(rootView, description);
      AppMethodBeat.o(63517);
      return pFavoritesRecyclerItemUnknownBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(63517);
    throw e;
  }
}
