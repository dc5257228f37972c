/*
 * Binds one favorites item layout to eight typed child-view fields plus its root. The inflate
 * overloads inflate the layout, optionally add it to a parent, then call bind. bind checks each
 * required id in order and builds the instance only if all eight are found; the first absent id is
 * reported in a NullPointerException. The private constructor is reached only from bind, so every
 * instance has all references non-null.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterMyFavoriteOtherBinding implements ViewBinding {
  /**
   * Private root; unlike the favorites image and text bindings, this class has no public field
   * aliasing it, so getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView myFavDate;

  @NonNull
  public final ImageView myFavImage;

  @NonNull
  public final TextView myFavSubtitle;

  @NonNull
  public final TextView myFavTitle;

  @NonNull
  public final ImageView myFavTopIcon;

  @NonNull
  public final TextView myFavUsername;

  private ViewAdapterMyFavoriteOtherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull CheckBox checkbox,
      @NonNull TextView myFavDate, @NonNull ImageView myFavImage, @NonNull TextView myFavSubtitle,
      @NonNull TextView myFavTitle, @NonNull ImageView myFavTopIcon,
      @NonNull TextView myFavUsername) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.checkbox = checkbox;
    this.myFavDate = myFavDate;
    this.myFavImage = myFavImage;
    this.myFavSubtitle = myFavSubtitle;
    this.myFavTitle = myFavTitle;
    this.myFavTopIcon = myFavTopIcon;
    this.myFavUsername = myFavUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Plain accessor for the root captured in bind.
    AppMethodBeat.i(107396);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(107396);
    return linearLayout;
  }

  @NonNull
  public static ViewAdapterMyFavoriteOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no container is involved and nothing is attached.
    AppMethodBeat.i(107381);
    ViewAdapterMyFavoriteOtherBinding viewAdapterMyFavoriteOtherBinding = inflate(inflater, null, false);
    AppMethodBeat.o(107381);
    return viewAdapterMyFavoriteOtherBinding;
  }

  @NonNull
  public static ViewAdapterMyFavoriteOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(107385);
    // The layout is always inflated unattached so the returned view is the item root. The manual
    // addView happens only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_adapter_my_favorite_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failure here leaves the root already inside the
    // parent.
    ViewAdapterMyFavoriteOtherBinding viewAdapterMyFavoriteOtherBinding = bind(root);
    AppMethodBeat.o(107385);
    return viewAdapterMyFavoriteOtherBinding;
  }

  @NonNull
  public static ViewAdapterMyFavoriteOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    AppMethodBeat.i(107393);
    int id;
    // Labeled block used as an early exit: any null lookup jumps past the return to the error code
    // with id still set to the failed lookup's id.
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
      // Subtitle and title are both TextViews looked up by separate ids; swapping their ids in the
      // layout would bind without error but show text in the wrong views.
      id = R.id.my_fav_subtitle;
      TextView myFavSubtitle = rootView.findViewById(id);
      if (myFavSubtitle == null) {
        break missingId;
      }
      id = R.id.my_fav_title;
      TextView myFavTitle = rootView.findViewById(id);
      if (myFavTitle == null) {
        break missingId;
      }
      id = R.id.my_fav_top_icon;
      ImageView myFavTopIcon = rootView.findViewById(id);
      if (myFavTopIcon == null) {
        break missingId;
      }
      id = R.id.my_fav_username;
      TextView myFavUsername = rootView.findViewById(id);
      if (myFavUsername == null) {
        break missingId;
      }
      // The root cast happens only here, after all eight lookups succeed, so a missing child is
      // reported before a wrong root class would be.
      ViewAdapterMyFavoriteOtherBinding viewAdapterMyFavoriteOtherBinding = new ViewAdapterMyFavoriteOtherBinding((LinearLayout) rootView, bottomWrapper, checkbox, myFavDate, myFavImage, myFavSubtitle, myFavTitle, myFavTopIcon, myFavUsername);
      AppMethodBeat.o(107393);
      return viewAdapterMyFavoriteOtherBinding;
    }
    // For example, a layout lacking my_fav_top_icon but having all earlier ids gives a message
    // ending in "id/my_fav_top_icon"; my_fav_username is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(107393);
    throw nullPointerException;
  }
}
