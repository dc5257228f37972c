/*
 * Binds the view_adapter_my_favorite_voice layout to typed fields for its audio view, checkbox,
 * date, username and image views. Both inflate overloads end in bind, which looks up each child by
 * id and builds the holder through the private constructor only after every lookup has succeeded.
 * The root must be a LinearLayout, and every required child must be present; otherwise bind throws
 * rather than returning a partly filled binding. All fields are final and set once, so a binding
 * always reflects the view tree it was built from.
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

import com.drarezo.session.widget.McAudioView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterMyFavoriteVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final McAudioView audioView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Same object as rootView: bind assigns it the cast root itself instead of looking up a child.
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
  public final TextView myFavUsername;

  /**
   * Private, so bind is the only place an instance is made, and it calls this only once every
   * required view has been found.
   */
  private ViewAdapterMyFavoriteVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull McAudioView audioView, @NonNull LinearLayout bottomWrapper,
      @NonNull CheckBox checkbox, @NonNull LinearLayout layout, @NonNull TextView myFavDate,
      @NonNull ImageView myFavImage, @NonNull RelativeLayout myFavImageItem,
      @NonNull TextView myFavUsername) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.bottomWrapper = bottomWrapper;
    this.checkbox = checkbox;
    this.layout = layout;
    this.myFavDate = myFavDate;
    this.myFavImage = myFavImage;
    this.myFavImageItem = myFavImageItem;
    this.myFavUsername = myFavUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterMyFavoriteVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(96563);
    // Passes a null parent and false, so the returned tree is detached and has no container to
    // resolve its root's layout attributes against.
    ViewAdapterMyFavoriteVoiceBinding viewAdapterMyFavoriteVoiceBinding = inflate(inflater, null, false);
    AppMethodBeat.o(96563);
    return viewAdapterMyFavoriteVoiceBinding;
  }

  @NonNull
  public static ViewAdapterMyFavoriteVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(96566);
    // Inflates with attachToRoot false even when attachToParent is true, then adds the root by
    // hand; when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_adapter_my_favorite_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterMyFavoriteVoiceBinding viewAdapterMyFavoriteVoiceBinding = bind(root);
    AppMethodBeat.o(96566);
    return viewAdapterMyFavoriteVoiceBinding;
  }

  @NonNull
  public static ViewAdapterMyFavoriteVoiceBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(96569);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss, so only one id is reported: if both
    // checkbox and my_fav_date are absent, the message names checkbox.
    missingId: {
      id = R.id.audio_view;
      McAudioView audioView = rootView.findViewById(id);
      if (audioView == null) {
        break missingId;
      }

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

      // No lookup here: a root that is not a LinearLayout fails with ClassCastException at this
      // cast, before the remaining lookups run.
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
      RelativeLayout myFavImageItem = rootView.findViewById(id);
      if (myFavImageItem == null) {
        break missingId;
      }

      id = R.id.my_fav_username;
      TextView myFavUsername = rootView.findViewById(id);
      if (myFavUsername == null) {
        break missingId;
      }

      ViewAdapterMyFavoriteVoiceBinding viewAdapterMyFavoriteVoiceBinding = new ViewAdapterMyFavoriteVoiceBinding((LinearLayout) rootView, audioView, bottomWrapper, checkbox, layout, myFavDate, myFavImage, myFavImageItem, myFavUsername);
      // Each exit, this return or the throw below, closes the AppMethodBeat pair with the same
      // number the entry call used.
      AppMethodBeat.o(96569);
      return viewAdapterMyFavoriteVoiceBinding;
    }
    // Reached only through a break, so id holds the id that was not found; getResourceName turns
    // it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(96569);
    throw nullPointerException;
  }
}
