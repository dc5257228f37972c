/*
 * Wraps the out_notification_layout, exposing only its LinearLayout root, so bind does no child
 * lookups. The inflate overloads inflate the layout, optionally add it to a parent and pass it to
 * bind. getRoot returns that root. bind rejects a null root with a NullPointerException, and a
 * root of any other type fails the cast. Each public method pairs AppMethodBeat.i and
 * AppMethodBeat.o with one number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class OutNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OutNotificationLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(48576);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(48576);
    return linearLayout;
  }

  @NonNull
  public static OutNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(48568);
    OutNotificationLayoutBinding outNotificationLayoutBinding = inflate(inflater, null, false);
    AppMethodBeat.o(48568);
    return outNotificationLayoutBinding;
  }

  @NonNull
  public static OutNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(48571);
    // The parent only supplies layout params here; the view joins it only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.out_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    OutNotificationLayoutBinding bind = bind(root);
    AppMethodBeat.o(48571);
    return bind;
  }

  @NonNull
  public static OutNotificationLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(48573);
    // A null root throws a NullPointerException with the message "rootView", after the exit call
    // has been made.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(48573);
      throw nullPointerException;
    }
    OutNotificationLayoutBinding outNotificationLayoutBinding = new OutNotificationLayoutBinding((LinearLayout) rootView);
    AppMethodBeat.o(48573);
    return outNotificationLayoutBinding;
  }
}
