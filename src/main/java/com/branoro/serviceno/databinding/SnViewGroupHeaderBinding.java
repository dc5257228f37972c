/*
 * Binds a header row that has an arrow ImageView and an index TextView under a RelativeLayout
 * root. Both inflate methods create the view and pass it to bind, which finds the two children by
 * ID, arrow first, and throws naming the first one it cannot find. Each method calls
 * AppMethodBeat.i and AppMethodBeat.o with one shared number, with o called before every return or
 * throw.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class SnViewGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView index;

  private SnViewGroupHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView index) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.index = index;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout kept by the constructor.
    AppMethodBeat.i(75548);
    AppMethodBeat.o(75548);
    return rootView;
  }

  @NonNull
  public static SnViewGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(75538);
    SnViewGroupHeaderBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(75538);
    return inflate;
  }

  @NonNull
  public static SnViewGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(75543);
    // Passes false so that the returned view is the header, not parent; parent only lends layout
    // params. With attachToParent true, the header is added explicitly, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.sn_view_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SnViewGroupHeaderBinding to = bind(root);
    AppMethodBeat.o(75543);
    return to;
  }

  @NonNull
  public static SnViewGroupHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(75545);
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // Checked before index, so a layout missing both reports arrow.
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      SnViewGroupHeaderBinding to = new SnViewGroupHeaderBinding((RelativeLayout) rootView, arrow,
          index);
      AppMethodBeat.o(75545);
      return to;
    }
    // For example, a missing index gives a message ending in ":id/index".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(75545);
    throw nullPointerException;
  }
}
