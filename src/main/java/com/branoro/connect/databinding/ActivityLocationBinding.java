/*
 * Binds the location layout, a FrameLayout root holding an error text and an AMap MapView, to
 * typed fields. inflate builds the tree from R.layout.activity_location, attaches it only if
 * asked, and calls bind. bind looks up the text first and the map second. If either is missing,
 * binding stops with a NullPointerException naming that id; otherwise both views and the cast root
 * are kept in a new instance.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView locationErrInfoText;

  @NonNull
  public final MapView map;

  private ActivityLocationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView locationErrInfoText, @NonNull MapView map) {
    this.rootView = rootView;
    this.locationErrInfoText = locationErrInfoText;
    this.map = map;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(125211);
    FrameLayout root = getRootView();
    AppMethodBeat.o(125211);
    return root;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(125208);
    ActivityLocationBinding binding =  inflate(inflater, null, false);
    AppMethodBeat.o(125208);
    return binding;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(125209);
    // A given parent only supplies layout params at this step. Adding to it happens next and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityLocationBinding binding = bind(root);
    AppMethodBeat.o(125209);
    return binding;
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(125210);
    int id;
    missingId: {
      // The text is checked before the map, so a layout missing both reports
      // location_errInfo_text.
      id = R.id.location_errInfo_text;
      TextView locationErrInfoText = rootView.findViewById(id);
      if (locationErrInfoText == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      ActivityLocationBinding value = new ActivityLocationBinding((FrameLayout) rootView, locationErrInfoText,
          map);
      AppMethodBeat.o(125210);
      return value;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    AppMethodBeat.o(125210);
    throw exception;
  }
}
