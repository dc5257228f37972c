/*
 * Binds the view_sn_code_dialog layout to typed fields: two TextViews and two Buttons under a
 * LinearLayout root. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated view to bind. Both inflate paths end in bind, which does every lookup
 * and builds the instance through the private constructor. The fields are final and set once, so a
 * binding stays tied to the view tree it was built from.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewSnCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sn;

  @NonNull
  public final TextView ssid;

  @NonNull
  public final Button stateAndComplete;

  @NonNull
  public final Button stateAndSendPacket;

  private ViewSnCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView sn,
      @NonNull TextView ssid, @NonNull Button stateAndComplete,
      @NonNull Button stateAndSendPacket) {
    this.rootView = rootView;
    this.sn = sn;
    this.ssid = ssid;
    this.stateAndComplete = stateAndComplete;
    this.stateAndSendPacket = stateAndSendPacket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(31130);
    LinearLayout root = rootView;
    AppMethodBeat.o(31130);
    return root;
  }

  @NonNull
  public static ViewSnCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(31119);
    ViewSnCodeDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(31119);
    return binding;
  }

  @NonNull
  public static ViewSnCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(31124);
    // The layout is always inflated with false, so the inflater can still use parent, when given,
    // to build the root's layout params. The add on the next line happens only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.view_sn_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewSnCodeDialogBinding binding = bind(root);
    AppMethodBeat.o(31124);
    return binding;
  }

  @NonNull
  public static ViewSnCodeDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(31128);
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each lookup sets id before its findViewById. When a check fails and breaks out of the
    // labeled block, id therefore names the first missing view in this order: sn, ssid,
    // state_and_complete, state_and_send_packet.
    missingId: {
      id = R.id.sn;
      TextView sn = rootView.findViewById(id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = rootView.findViewById(id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.state_and_complete;
      Button stateAndComplete = rootView.findViewById(id);
      if (stateAndComplete == null) {
        break missingId;
      }

      id = R.id.state_and_send_packet;
      Button stateAndSendPacket = rootView.findViewById(id);
      if (stateAndSendPacket == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      ViewSnCodeDialogBinding binding = new ViewSnCodeDialogBinding((LinearLayout) rootView, sn, ssid, stateAndComplete, stateAndSendPacket);
      AppMethodBeat.o(31128);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(31128);
    throw nullPointerException;
  }
}
