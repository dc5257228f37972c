/*
 * Binds the activity_favourite_edit_transfer layout, a ScrollView root, to its single EditText
 * named content. Both inflate overloads delegate to bind, which finds content by ID and returns a
 * binding. If content is missing, bind throws a NullPointerException naming it.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityFavouriteEditTransferBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The EditText under R.id.content, which bind checks for presence before this field is set.
   */
  @NonNull
  public final EditText content;

  private ActivityFavouriteEditTransferBinding(@NonNull ScrollView rootView,
      @NonNull EditText content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    AppMethodBeat.i(94462);
    AppMethodBeat.o(94462);
    return rootView;
  }

  @NonNull
  public static ActivityFavouriteEditTransferBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(94450);
    // Shortcut for the three-argument form with no parent and no attaching.
    ActivityFavouriteEditTransferBinding activityFavouriteEditTransferBinding = inflate(inflater, null, false);
    AppMethodBeat.o(94450);
    return activityFavouriteEditTransferBinding;
  }

  @NonNull
  public static ActivityFavouriteEditTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(94455);
    // With attachToRoot false, inflate returns the ScrollView root itself even when a parent is
    // given; that root is what bind casts below.
    View root = inflater.inflate(R.layout.activity_favourite_edit_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityFavouriteEditTransferBinding activityFavouriteEditTransferBinding = bind(root);
    AppMethodBeat.o(94455);
    return activityFavouriteEditTransferBinding;
  }

  @NonNull
  public static ActivityFavouriteEditTransferBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(94460);

    int id;
    missingId: {
      id = R.id.content;
      // findViewById also checks rootView itself, but the ScrollView root cannot fill this slot
      // since it is not an EditText.
      EditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // A layout root other than ScrollView throws ClassCastException here, after the content
      // lookup has already succeeded.
      ActivityFavouriteEditTransferBinding activityFavouriteEditTransferBinding = new ActivityFavouriteEditTransferBinding((ScrollView) rootView,
          content);
      AppMethodBeat.o(94460);
      return activityFavouriteEditTransferBinding;
    }
    // Only reachable after the content lookup has returned null, so the message names content.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(94460);
    throw e;
  }
}
