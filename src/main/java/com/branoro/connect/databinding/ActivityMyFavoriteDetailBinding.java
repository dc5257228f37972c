/*
 * Binds the activity_my_favorite_detail layout to typed view references. Both inflate overloads
 * build the view tree and pass its root to bind, which looks up eight child views by id and hands
 * them, with the root, to the private constructor. A binding exists only when every lookup
 * succeeds; otherwise bind throws before any instance is made. Each public static method calls
 * AppMethodBeat.i on entry and AppMethodBeat.o with the same number before every return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.McAudioView;
import com.drarezo.session.widget.RichTextView;
import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * All fields are final and set once in a private constructor, so a binding stays tied to the one
 * view tree it came from, and bind is the only way to create one.
 */
public final class ActivityMyFavoriteDetailBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which returns it as a ScrollView rather
   * than the plain View that ViewBinding declares.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final McAudioView audioView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final McLinkTextView myFavContent;

  @NonNull
  public final TextView myFavDate;

  @NonNull
  public final ImageView myFavImage;

  @NonNull
  public final RichTextView myFavRichText;

  @NonNull
  public final TextView myFavSource;

  @NonNull
  public final TextView name;

  private ActivityMyFavoriteDetailBinding(@NonNull ScrollView rootView,
      @NonNull McAudioView audioView, @NonNull ImageView headImage,
      @NonNull McLinkTextView myFavContent, @NonNull TextView myFavDate,
      @NonNull ImageView myFavImage, @NonNull RichTextView myFavRichText,
      @NonNull TextView myFavSource, @NonNull TextView name) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.headImage = headImage;
    this.myFavContent = myFavContent;
    this.myFavDate = myFavDate;
    this.myFavImage = myFavImage;
    this.myFavRichText = myFavRichText;
    this.myFavSource = myFavSource;
    this.name = name;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(94930);
    // Passing a null parent means the root gets no layout params from a parent and is never
    // attached to one.
    ActivityMyFavoriteDetailBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(94930);
    return binding;
  }

  @NonNull
  public static ActivityMyFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(94933);
    // Inflating with attach set to false lets the parent supply layout params while root stays the
    // layout's own root, which is what bind expects. Attaching is done by hand on the next lines.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_favorite_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMyFavoriteDetailBinding binding = bind(root);
    AppMethodBeat.o(94933);
    return binding;
  }

  @NonNull
  public static ActivityMyFavoriteDetailBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(94934);
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so if several views are absent only
    // the earliest in this order is reported.
    missingId: {
      id = R.id.audio_view;
      McAudioView audioView = rootView.findViewById(R.id.audio_view);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = rootView.findViewById(R.id.head_image);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.my_fav_content;
      McLinkTextView myFavContent = rootView.findViewById(R.id.my_fav_content);
      if (myFavContent == null) {
        break missingId;
      }

      id = R.id.my_fav_date;
      TextView myFavDate = rootView.findViewById(R.id.my_fav_date);
      if (myFavDate == null) {
        break missingId;
      }

      id = R.id.my_fav_image;
      ImageView myFavImage = rootView.findViewById(R.id.my_fav_image);
      if (myFavImage == null) {
        break missingId;
      }

      id = R.id.my_fav_rich_text;
      RichTextView myFavRichText = rootView.findViewById(R.id.my_fav_rich_text);
      if (myFavRichText == null) {
        break missingId;
      }

      id = R.id.my_fav_source;
      TextView myFavSource = rootView.findViewById(R.id.my_fav_source);
      if (myFavSource == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ScrollView; a root of another type throws
      // ClassCastException here, after all lookups have passed.
      ActivityMyFavoriteDetailBinding binding = new ActivityMyFavoriteDetailBinding((ScrollView) rootView, audioView, headImage, myFavContent, myFavDate, myFavImage, myFavRichText, myFavSource, name);
      AppMethodBeat.o(94934);
      return binding;
    }
    // Example: if audio_view is found but head_image is not, id still holds R.id.head_image. The
    // message is then "Missing required view with ID: " followed by the full resource name, in the
    // form package:id/head_image.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(94934);
    throw e;
  }
}
