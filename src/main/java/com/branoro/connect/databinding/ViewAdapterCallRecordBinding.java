/*
 * Binds the call record row layout view_adapter_call_record to eight typed fields under a
 * RelativeLayout root. The fields are three ImageViews, three TextViews, a LinearLayout, and
 * callRelayout, which is the root itself. Both inflate overloads end in bind. bind finds the seven
 * child views by id in declaration order and throws a NullPointerException naming the first
 * missing id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterCallRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView callIcon;

  /**
   * This holds the root RelativeLayout rather than a child view, so changes made through it and
   * through getRoot affect the same view.
   */
  @NonNull
  public final RelativeLayout callRelayout;

  @NonNull
  public final TextView callState;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ImageView state;

  private ViewAdapterCallRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView callIcon, @NonNull RelativeLayout callRelayout,
      @NonNull TextView callState, @NonNull TextView datetime, @NonNull ImageView head,
      @NonNull TextView name, @NonNull LinearLayout nameLayout, @NonNull ImageView state) {
    this.rootView = rootView;
    this.callIcon = callIcon;
    this.callRelayout = callRelayout;
    this.callState = callState;
    this.datetime = datetime;
    this.head = head;
    this.name = name;
    this.nameLayout = nameLayout;
    this.state = state;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(85650);
    ViewAdapterCallRecordBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(85650);
    return binding;
  }

  @NonNull
  public static ViewAdapterCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(85654);
    View root = inflater.inflate(R.layout.view_adapter_call_record, parent, false);
    // attachToParent true requires a non-null parent. The single-argument inflate always passes
    // false, so addView is skipped there.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterCallRecordBinding binding = bind(root);
    AppMethodBeat.o(85654);
    return binding;
  }

  @NonNull
  public static ViewAdapterCallRecordBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(85661);
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // The lookups run in declaration order. If, say, call_icon is found but call_state is not, id
    // is left at R.id.call_state when control breaks out.
    missingId: {
      id = R.id.call_icon;
      ImageView callIcon = rootView.findViewById(id);
      if (callIcon == null) {
        break missingId;
      }

      // No lookup or null check is needed here, because a cast of the non-null root cannot yield
      // null. The cast throws ClassCastException if the root is not a RelativeLayout, before the
      // later lookups run.
      RelativeLayout callRelayout = (RelativeLayout) rootView;

      id = R.id.call_state;
      TextView callState = rootView.findViewById(id);
      if (callState == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = rootView.findViewById(id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      ViewAdapterCallRecordBinding binding = new ViewAdapterCallRecordBinding((RelativeLayout) rootView,
          callIcon, callRelayout, callState, datetime, head, name, nameLayout, state);
      AppMethodBeat.o(85661);
      return binding;
    }
    // This runs only after a break. The closing call with the same number as the entry call is
    // made before throwing, just as on the success path.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(85661);
    throw npe;
  }
}
