/*
 * Binds the p_session_layout_pc_online layout, a LinearLayout root holding one McButton found by
 * ID. inflate builds the tree and passes it to bind. bind throws a NullPointerException carrying
 * the button's resource name if the button is absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionLayoutPcOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final McButton button;

  private PSessionLayoutPcOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull McButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionLayoutPcOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(53267);
    // Passes no parent and no attach, so the root has no container layout params.
    PSessionLayoutPcOnlineBinding viewBinding = inflate(inflater, null, false);
    AppMethodBeat.o(53267);
    return viewBinding;
  }

  @NonNull
  public static PSessionLayoutPcOnlineBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(53268);
    // Inflates unattached so that root is the layout's own LinearLayout; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.p_session_layout_pc_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionLayoutPcOnlineBinding viewBinding = bind(root);
    AppMethodBeat.o(53268);
    return viewBinding;
  }

  @NonNull
  public static PSessionLayoutPcOnlineBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(53269);
    // On a missing view, break out with its ID to report it below.
    int id;
    missingId: {
      id = R.id.button;
      McButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the button is found, so a wrong root type
      // surfaces as ClassCastException here.
      PSessionLayoutPcOnlineBinding returnedViewBinding = new PSessionLayoutPcOnlineBinding((LinearLayout) rootView, button);
      AppMethodBeat.o(53269);
      return returnedViewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(53269);
    throw nullPointerException;
  }
}
