/*
 * Binds one inflated favorites item layout to typed fields for its child views, including a second
 * reference to the root itself. The inflate overloads create the view and hand it to bind. bind
 * resolves each required id in a fixed order and either returns a fully populated instance or
 * throws a NullPointerException naming the first missing id. Fields are final and set once by the
 * private constructor, so a binding never changes which views it points to.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterMyFavoriteImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup, so there is
   * no separate view with this role in the layout.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView myFavDate;

  @NonNull
  public final ImageView myFavImage;

  @NonNull
  public final RelativeLayout myFavImageItem;

  @NonNull
  public final ImageView myFavImg;

  @NonNull
  public final TextView myFavUsername;

  private ViewAdapterMyFavoriteImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull CheckBox checkbox, @NonNull LinearLayout layout,
      @NonNull TextView myFavDate, @NonNull ImageView myFavImage,
      @NonNull RelativeLayout myFavImageItem, @NonNull ImageView myFavImg,
      @NonNull TextView myFavUsername) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.checkbox = checkbox;
    this.layout = layout;
    this.myFavDate = myFavDate;
    this.myFavImage = myFavImage;
    this.myFavImageItem = myFavImageItem;
    this.myFavImg = myFavImg;
    this.myFavUsername = myFavUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind; repeated calls give the identical instance.
    AppMethodBeat.i(125141);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(125141);
    return linearLayout;
  }

  @NonNull
  public static ViewAdapterMyFavoriteImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and without attaching, so the root's own layout
    // params from XML are not applied by any container.
    AppMethodBeat.i(125138);
    ViewAdapterMyFavoriteImageBinding viewAdapterMyFavoriteImageBinding = inflate(inflater, null, false);
    AppMethodBeat.o(125138);
    return viewAdapterMyFavoriteImageBinding;
  }

  @NonNull
  public static ViewAdapterMyFavoriteImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(125139);
    // attachToRoot is always false here so the inflater returns the item root rather than the
    // parent. The parent is still used for layout params, and attaching happens explicitly, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_adapter_my_favorite_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterMyFavoriteImageBinding viewAdapterMyFavoriteImageBinding = bind(root);
    AppMethodBeat.o(125139);
    return viewAdapterMyFavoriteImageBinding;
  }

  @NonNull
  public static ViewAdapterMyFavoriteImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    AppMethodBeat.i(125140);
    int id;
    // Each failed lookup breaks out of this block with id holding the failing id; only a
    // successful pass returns from inside.
    missingId: {
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = rootView.findViewById(id);
      if (bottomWrapper == null) {
        break missingId;
      }
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }
      // No id is set for this step, so it cannot trigger the missing-view path. A root that is not
      // a LinearLayout throws ClassCastException here, before the date, image and username lookups
      // run.
      LinearLayout layout = (LinearLayout) rootView;
      id = R.id.my_fav_date;
      TextView myFavDate = rootView.findViewById(id);
      if (myFavDate == null) {
        break missingId;
      }
      id = R.id.my_fav_image;
      ImageView myFavImage = rootView.findViewById(id);
      if (myFavImage == null) {
        break missingId;
      }
      id = R.id.my_fav_image_item;
      // The generic findViewById result is cast on assignment, so a view of another class under
      // this id throws ClassCastException instead of the missing-view error.
      RelativeLayout myFavImageItem = rootView.findViewById(id);
      if (myFavImageItem == null) {
        break missingId;
      }
      id = R.id.my_fav_img;
      ImageView myFavImg = rootView.findViewById(id);
      if (myFavImg == null) {
        break missingId;
      }
      id = R.id.my_fav_username;
      TextView myFavUsername = rootView.findViewById(id);
      if (myFavUsername == null) {
        break missingId;
      }
      ViewAdapterMyFavoriteImageBinding viewAdapterMyFavoriteImageBinding = new ViewAdapterMyFavoriteImageBinding((LinearLayout) rootView, bottomWrapper, checkbox, layout, myFavDate, myFavImage, myFavImageItem, myFavImg, myFavUsername);
      AppMethodBeat.o(125140);
      return viewAdapterMyFavoriteImageBinding;
    }
    // For example, if bottom_wrapper and checkbox resolve but my_fav_date does not, id is
    // R.id.my_fav_date and the message ends in "id/my_fav_date"; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Paired with the opening call on this exit path too, matching the successful return above.
    AppMethodBeat.o(125140);
    throw nullPointerException;
  }
}
