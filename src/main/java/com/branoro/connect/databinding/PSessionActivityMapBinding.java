/*
 * Binds a layout whose root is itself the map view. bind does no child lookup and only casts the
 * given view, so map and getRoot return the same McMapView object. inflate builds the layout
 * resource, leaves attaching to the caller's flag and passes the root to bind. Each public static
 * method is wrapped in AppMethodBeat.i and AppMethodBeat.o calls that share one number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.location.McMapView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionActivityMapBinding implements ViewBinding {
  @NonNull
  private final McMapView rootView;

  @NonNull
  public final McMapView map;

  private PSessionActivityMapBinding(@NonNull McMapView rootView, @NonNull McMapView map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public McMapView getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(104195);
    PSessionActivityMapBinding sessionActivityMapBinding = inflate(inflater, null, false);
    AppMethodBeat.o(104195);
    return sessionActivityMapBinding;
  }

  @NonNull
  public static PSessionActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(104199);
    // attachToRoot is false so that the layout root itself comes back for bind. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.p_session_activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionActivityMapBinding sessionActivityMapBinding = bind(root);
    AppMethodBeat.o(104199);
    return sessionActivityMapBinding;
  }

  @NonNull
  public static PSessionActivityMapBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(104202);
    // An explicit check despite the annotation: a null root fails with a NullPointerException
    // whose message is rootView, after the closing AppMethodBeat.o call.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(104202);
      throw e;
    }

    // A root that is not a McMapView throws ClassCastException here.
    McMapView map = (McMapView) rootView;

    PSessionActivityMapBinding sessionActivityMapBinding = new PSessionActivityMapBinding((McMapView) rootView, map);
    AppMethodBeat.o(104202);
    return sessionActivityMapBinding;
  }
}
