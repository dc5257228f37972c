/*
 * Binds the text-variant favorites item layout to eleven typed fields, ten child views plus a
 * public alias of the root. inflate creates the view from the layout resource, attaches it when
 * asked, and passes it to bind. bind resolves each id in order and stops at the first one not
 * found, throwing a NullPointerException that names it. It returns an instance only when every
 * view exists. One content field uses a library text view type, so the layout must declare that
 * class or a subclass under its id.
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

import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterMyFavoriteTxtBinding implements ViewBinding {
  /**
   * Private root, also exposed through the public layout field, since both are set to the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Typed EmojiconTextView; the assignment from findViewById casts to this class, so a plain
   * TextView under my_fav_content would throw ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final EmojiconTextView myFavContent;

  @NonNull
  public final TextView myFavDate;

  @NonNull
  public final TextView myFavFrom;

  @NonNull
  public final ImageView myFavImage;

  @NonNull
  public final RelativeLayout myFavImageItem;

  @NonNull
  public final ImageView myFavImg;

  @NonNull
  public final TextView myFavUsername;

  private ViewAdapterMyFavoriteTxtBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull CheckBox checkbox, @NonNull LinearLayout layout,
      @NonNull EmojiconTextView myFavContent, @NonNull TextView myFavDate,
      @NonNull TextView myFavFrom, @NonNull ImageView myFavImage,
      @NonNull RelativeLayout myFavImageItem, @NonNull ImageView myFavImg,
      @NonNull TextView myFavUsername) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.checkbox = checkbox;
    this.layout = layout;
    this.myFavContent = myFavContent;
    this.myFavDate = myFavDate;
    this.myFavFrom = myFavFrom;
    this.myFavImage = myFavImage;
    this.myFavImageItem = myFavImageItem;
    this.myFavImg = myFavImg;
    this.myFavUsername = myFavUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction; it is the same object as layout.
    AppMethodBeat.i(63880);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(63880);
    return linearLayout;
  }

  @NonNull
  public static ViewAdapterMyFavoriteTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, the usual form when the caller adds the view
    // itself later.
    AppMethodBeat.i(63872);
    ViewAdapterMyFavoriteTxtBinding viewAdapterMyFavoriteTxtBinding = inflate(inflater, null, false);
    AppMethodBeat.o(63872);
    return viewAdapterMyFavoriteTxtBinding;
  }

  @NonNull
  public static ViewAdapterMyFavoriteTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(63875);
    // Inflating with attachToRoot false keeps the returned view as the item root while still
    // taking layout params from the parent. Attaching is done manually and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_adapter_my_favorite_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws with the root already in the
    // parent.
    ViewAdapterMyFavoriteTxtBinding viewAdapterMyFavoriteTxtBinding = bind(root);
    AppMethodBeat.o(63875);
    return viewAdapterMyFavoriteTxtBinding;
  }

  @NonNull
  public static ViewAdapterMyFavoriteTxtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    AppMethodBeat.i(63878);
    int id;
    // Each failed lookup breaks out of this labeled block; id keeps the failing id, and only the
    // full success path returns inside.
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
      // This cast sits between the lookups and sets no id, so a non-LinearLayout root fails with
      // ClassCastException before my_fav_content is checked.
      LinearLayout layout = (LinearLayout) rootView;
      id = R.id.my_fav_content;
      EmojiconTextView myFavContent = rootView.findViewById(id);
      if (myFavContent == null) {
        break missingId;
      }
      id = R.id.my_fav_date;
      TextView myFavDate = rootView.findViewById(id);
      if (myFavDate == null) {
        break missingId;
      }
      id = R.id.my_fav_from;
      TextView myFavFrom = rootView.findViewById(id);
      if (myFavFrom == null) {
        break missingId;
      }
      id = R.id.my_fav_image;
      ImageView myFavImage = rootView.findViewById(id);
      if (myFavImage == null) {
        break missingId;
      }
      id = R.id.my_fav_image_item;
      // Must be a RelativeLayout in the layout XML; another view class under this id fails the
      // cast on assignment.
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
      ViewAdapterMyFavoriteTxtBinding viewAdapterMyFavoriteTxtBinding = new ViewAdapterMyFavoriteTxtBinding((LinearLayout) rootView, bottomWrapper, checkbox, layout, myFavContent, myFavDate, myFavFrom, myFavImage, myFavImageItem, myFavImg, myFavUsername);
      AppMethodBeat.o(63878);
      return viewAdapterMyFavoriteTxtBinding;
    }
    // For example, if my_fav_from is absent, id is R.id.my_fav_from at the break and the message
    // ends in "id/my_fav_from", even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closing call made before the throw so this exit is paired like the successful return.
    AppMethodBeat.o(63878);
    throw nullPointerException;
  }
}
