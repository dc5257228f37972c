/*
 * Binds the activity_my_favorites layout to typed references for its seven named child views. The
 * inflate overloads build the tree and pass its root to bind, which finds each view by id in a
 * fixed order. Only when all are present does it call the private constructor. A missing view ends
 * bind with a NullPointerException that names that view. Each public static method pairs an
 * AppMethodBeat.i call with an AppMethodBeat.o call of the same number on every exit.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Public final fields give callers direct access to the views; none can be reassigned after bind
 * builds the instance.
 */
public final class ActivityMyFavoritesBinding implements ViewBinding {
  /**
   * getRoot returns this RelativeLayout, which is the object passed to bind, not a child found by
   * id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final PullToRefreshRecyclerView favoritesRecycler;

  @NonNull
  public final RelativeLayout myFavBottom;

  @NonNull
  public final TextView myFavDel;

  @NonNull
  public final TextView myFavTransfer;

  @NonNull
  public final ImageView myFavoritesNoImage;

  @NonNull
  public final TextView myFavoritesNoText;

  /**
   * The constructor does no null checks of its own. It relies on bind having rejected any missing
   * view, which is why it stays private.
   */
  private ActivityMyFavoritesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull PullToRefreshRecyclerView favoritesRecycler,
      @NonNull RelativeLayout myFavBottom, @NonNull TextView myFavDel,
      @NonNull TextView myFavTransfer, @NonNull ImageView myFavoritesNoImage,
      @NonNull TextView myFavoritesNoText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.favoritesRecycler = favoritesRecycler;
    this.myFavBottom = myFavBottom;
    this.myFavDel = myFavDel;
    this.myFavTransfer = myFavTransfer;
    this.myFavoritesNoImage = myFavoritesNoImage;
    this.myFavoritesNoText = myFavoritesNoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(95151);
    // Same as the three-argument form with no parent, so the returned root is detached and has no
    // parent layout params.
    ActivityMyFavoritesBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(95151);
    return binding;
  }

  @NonNull
  public static ActivityMyFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(95156);
    // Passing false here and calling addView below keeps root as the layout's own root even when
    // attaching. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMyFavoritesBinding binding = bind(root);
    AppMethodBeat.o(95156);
    return binding;
  }

  @NonNull
  public static ActivityMyFavoritesBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(95162);
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break always leaves id naming the view that just
    // failed, and no later lookups run.
    missingId: {
      id = R.id.empty_layout;
      RelativeLayout emptyLayout = rootView.findViewById(R.id.empty_layout);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.favorites_recycler;
      PullToRefreshRecyclerView favoritesRecycler = rootView.findViewById(R.id.favorites_recycler);
      if (favoritesRecycler == null) {
        break missingId;
      }

      id = R.id.my_fav_bottom;
      RelativeLayout myFavBottom = rootView.findViewById(R.id.my_fav_bottom);
      if (myFavBottom == null) {
        break missingId;
      }

      id = R.id.my_fav_del;
      TextView myFavDel = rootView.findViewById(R.id.my_fav_del);
      if (myFavDel == null) {
        break missingId;
      }

      id = R.id.my_fav_transfer;
      TextView myFavTransfer = rootView.findViewById(R.id.my_fav_transfer);
      if (myFavTransfer == null) {
        break missingId;
      }

      id = R.id.my_favorites_no_image;
      ImageView myFavoritesNoImage = rootView.findViewById(R.id.my_favorites_no_image);
      if (myFavoritesNoImage == null) {
        break missingId;
      }

      id = R.id.my_favorites_no_text;
      TextView myFavoritesNoText = rootView.findViewById(R.id.my_favorites_no_text);
      if (myFavoritesNoText == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout. Because it comes after the
      // lookups, a wrong root type is caught only once all seven views are found.
      ActivityMyFavoritesBinding binding = new ActivityMyFavoritesBinding((RelativeLayout) rootView, emptyLayout, favoritesRecycler, myFavBottom, myFavDel, myFavTransfer, myFavoritesNoImage, myFavoritesNoText);
      AppMethodBeat.o(95162);
      return binding;
    }
    // Example: if empty_layout and favorites_recycler are found but my_fav_bottom is not, id is
    // R.id.my_fav_bottom. The exception text is then the fixed prefix followed by that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(95162);
    throw e;
  }
}
