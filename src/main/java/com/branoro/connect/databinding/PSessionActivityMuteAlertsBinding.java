/*
 * Binds the mute alerts screen layout. inflate builds the view tree from its resource and hands
 * the root to bind, which finds the setting option view and the text view by id and casts the root
 * to ConstraintLayout. A missing child ends bind with a NullPointerException naming that id, so
 * the private constructor only ever receives views that were found. Each public static method
 * wraps its work in an AppMethodBeat.i and AppMethodBeat.o pair with its own number, and the throw
 * path also makes the closing call.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.SettingOptionView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PSessionActivityMuteAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingOptionView optionMuteAlerts;

  @NonNull
  public final AppCompatTextView pcLogin;

  private PSessionActivityMuteAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingOptionView optionMuteAlerts, @NonNull AppCompatTextView pcLogin) {
    this.rootView = rootView;
    this.optionMuteAlerts = optionMuteAlerts;
    this.pcLogin = pcLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionActivityMuteAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), leaving the view detached.
    AppMethodBeat.i(95759);
    PSessionActivityMuteAlertsBinding sessionActivityMuteAlertsBinding = inflate(inflater, null, false);
    AppMethodBeat.o(95759);
    return sessionActivityMuteAlertsBinding;
  }

  @NonNull
  public static PSessionActivityMuteAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(95762);
    // attachToRoot is false so that the layout root comes back for bind. The optional parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.p_session_activity_mute_alerts, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionActivityMuteAlertsBinding sessionActivityMuteAlertsBinding = bind(root);
    AppMethodBeat.o(95762);
    return sessionActivityMuteAlertsBinding;
  }

  @NonNull
  public static PSessionActivityMuteAlertsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(95767);
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent id skips all later ones.
      id = R.id.option_mute_alerts;
      SettingOptionView optionMuteAlerts = rootView.findViewById(R.id.option_mute_alerts);
      if (optionMuteAlerts == null) {
        break missingId;
      }

      id = R.id.pc_login;
      AppCompatTextView pcLogin = rootView.findViewById(R.id.pc_login);
      if (pcLogin == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // but has both children fails here with ClassCastException.
      PSessionActivityMuteAlertsBinding sessionActivityMuteAlertsBinding = new PSessionActivityMuteAlertsBinding((ConstraintLayout) rootView, optionMuteAlerts, pcLogin);
      AppMethodBeat.o(95767);
      return sessionActivityMuteAlertsBinding;
    }
    // id still holds the failed lookup. For example, if option_mute_alerts is absent, pc_login is
    // never searched and the message names option_mute_alerts.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(95767);
    throw e;
  }
}
