/*
 * Binds the view_wifi_item layout, a LinearLayout root holding an ssid TextView, to a typed
 * holder. The one-argument inflate defers to the three-argument form with no parent. That form
 * inflates the layout, optionally attaches it, and calls bind to find ssid and build the instance.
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

public final class ViewWifiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ssid;

  private ViewWifiItemBinding(@NonNull LinearLayout rootView, @NonNull TextView ssid) {
    this.rootView = rootView;
    this.ssid = ssid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(107427);
    LinearLayout root = rootView;
    AppMethodBeat.o(107427);
    return root;
  }

  @NonNull
  public static ViewWifiItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(107418);
    // With a null parent, the root's layout_ attributes from the XML are not turned into layout
    // params. The root gets default params only once some container adds it.
    ViewWifiItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(107418);
    return binding;
  }

  @NonNull
  public static ViewWifiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(107422);
    View root = inflater.inflate(R.layout.view_wifi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewWifiItemBinding binding = bind(root);
    AppMethodBeat.o(107422);
    return binding;
  }

  @NonNull
  public static ViewWifiItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(107425);
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // If ssid is missing, control leaves the labeled block and the code after it throws
    // NullPointerException naming ssid. On success the method returns from inside the block, so
    // that code never runs.
    missingId: {
      id = R.id.ssid;
      TextView ssid = rootView.findViewById(id);
      if (ssid == null) {
        break missingId;
      }

      ViewWifiItemBinding binding = new ViewWifiItemBinding((LinearLayout) rootView, ssid);
      AppMethodBeat.o(107425);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(107425);
    throw nullPointerException;
  }
}
