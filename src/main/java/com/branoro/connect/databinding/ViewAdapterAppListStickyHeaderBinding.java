/*
 * Binds the sticky header layout view_adapter_app_list_sticky_header: a LinearLayout root holding
 * one TextView, title. inflate builds the tree and may attach it to a parent. bind then looks up
 * title and throws a NullPointerException with the resource name when it is absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterAppListStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ViewAdapterAppListStickyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterAppListStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(109590);
    ViewAdapterAppListStickyHeaderBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(109590);
    return binding;
  }

  @NonNull
  public static ViewAdapterAppListStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(109591);
    View root = inflater.inflate(R.layout.view_adapter_app_list_sticky_header, parent, false);
    // addView runs before bind, so if binding fails, the inflated view is already attached to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterAppListStickyHeaderBinding binding = bind(root);
    AppMethodBeat.o(109591);
    return binding;
  }

  @NonNull
  public static ViewAdapterAppListStickyHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(109592);
    // The lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout. findViewById works on any View type, so a wrong root type
      // only shows up at this cast.
      ViewAdapterAppListStickyHeaderBinding binding = new ViewAdapterAppListStickyHeaderBinding((LinearLayout) rootView, title);
      AppMethodBeat.o(109592);
      return binding;
    }
    // Control reaches this line only through the break above, so id here is always R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(109592);
    throw npe;
  }
}
