/*
 * Maps the activity_write_sn_code layout onto a LinearLayout root, a TextView and a ListView.
 * inflate builds the tree and hands its root to bind. bind finds both children by id and throws a
 * NullPointerException naming the first one missing, and it can also wrap a tree inflated
 * elsewhere.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityWriteSnCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceSn;

  @NonNull
  public final ListView wifiHot;

  private ActivityWriteSnCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceSn, @NonNull ListView wifiHot) {
    this.rootView = rootView;
    this.deviceSn = deviceSn;
    this.wifiHot = wifiHot;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(40820);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(40820);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteSnCodeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(40817);
    // Delegates to the three-argument form with a null parent and no attaching.
    ActivityWriteSnCodeBinding binding = ActivityWriteSnCodeBinding.inflate(inflater, null, false);
    AppMethodBeat.o(40817);
    return binding;
  }

  @NonNull
  public static ActivityWriteSnCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(40818);
    // The inflater is never told to attach, and the code below does it by hand, so the returned
    // root is the inflated layout rather than the parent. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_write_sn_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityWriteSnCodeBinding binding = ActivityWriteSnCodeBinding.bind(root);
    AppMethodBeat.o(40818);
    return binding;
  }

  @NonNull
  public static ActivityWriteSnCodeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(40819);
    // Breaks out with the id of the first missing view.
    int id;
    // device_sn is checked before wifi_hot, so if both are absent the error names device_sn.
    missingId: {
      id = R.id.device_sn;
      TextView deviceSn = rootView.findViewById(id);
      if (deviceSn == null) {
        break missingId;
      }

      id = R.id.wifi_hot;
      ListView wifiHot = rootView.findViewById(id);
      if (wifiHot == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the inflated root is a LinearLayout.
      ActivityWriteSnCodeBinding binding = new ActivityWriteSnCodeBinding((LinearLayout) rootView,
          deviceSn, wifiHot);
      AppMethodBeat.o(40819);
      return binding;
    }
    // Reached only when a lookup above broke out, so id then holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    AppMethodBeat.o(40819);
    throw e;
  }
}
