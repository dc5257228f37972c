/*
 * Binds the views of the p_session_activity_roaming_media layout into one object, so callers reach
 * its bottom bar, three image buttons and RecyclerView through final fields instead of repeated
 * lookups. Both inflate overloads end in bind. bind looks up every required child by ID and either
 * builds the binding or throws a NullPointerException naming the first view not found. The root
 * must be a LinearLayout, because bind casts it. Every exit from each factory method, the throwing
 * one included, calls AppMethodBeat.o with the same number that AppMethodBeat.i received on entry.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionActivityRoamingMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageButton downloadBtn;

  @NonNull
  public final ImageButton favBtn;

  @NonNull
  public final ImageButton forwardBtn;

  @NonNull
  public final RecyclerView list;

  private PSessionActivityRoamingMediaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageButton downloadBtn,
      @NonNull ImageButton favBtn, @NonNull ImageButton forwardBtn, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.downloadBtn = downloadBtn;
    this.favBtn = favBtn;
    this.forwardBtn = forwardBtn;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionActivityRoamingMediaBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(67127);
    // A null parent and false leave the view with no layout params from a container and detached,
    // so the caller must add getRoot() to a parent itself.
    PSessionActivityRoamingMediaBinding _this = inflate(inflater, null, false);
    AppMethodBeat.o(67127);
    return _this;
  }

  @NonNull
  public static PSessionActivityRoamingMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(67128);
    // The parent, when given, only supplies layout params here, and attaching is done by hand
    // below, so attachToParent true with a null parent fails at addView. Inflating detached means
    // bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.p_session_activity_roaming_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionActivityRoamingMediaBinding _this = bind(root);
    AppMethodBeat.o(67128);
    return _this;
  }

  @NonNull
  public static PSessionActivityRoamingMediaBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(67129);
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.download_btn;
      ImageButton downloadBtn = rootView.findViewById(id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.fav_btn;
      ImageButton favBtn = rootView.findViewById(id);
      if (favBtn == null) {
        break missingId;
      }

      id = R.id.forward_btn;
      ImageButton forwardBtn = rootView.findViewById(id);
      if (forwardBtn == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view that is not a LinearLayout.
      PSessionActivityRoamingMediaBinding _this = new PSessionActivityRoamingMediaBinding(
          (LinearLayout) rootView, bottomBar, downloadBtn, favBtn, forwardBtn, list);
      AppMethodBeat.o(67129);
      return _this;
    }
    // Example: if bottom_bar and download_btn are found but fav_btn is not, id still holds
    // R.id.fav_btn here, so the message ends with that resource's full name in package:id/fav_btn
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(67129);
    throw e;
  }
}
