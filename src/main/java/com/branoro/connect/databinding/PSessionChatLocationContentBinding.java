/*
 * Binds the views of the location chat content layout to typed fields. inflate adds the layout's
 * views straight into the given parent and then calls bind on that parent, so the parent itself is
 * what getRoot returns. bind looks up each required id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find. Every return and
 * throw statement is preceded by an AppMethodBeat.o call with the same argument as the method's
 * opening AppMethodBeat.i call.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatLocationContentBinding implements ViewBinding {
  /**
   * Whatever view bind was given; when reached through inflate it is the caller's parent, not a
   * view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView map;

  @NonNull
  public final TextView tip;

  @NonNull
  public final Group tipsGroup;

  private PSessionChatLocationContentBinding(@NonNull View rootView, @NonNull TextView address,
      @NonNull ImageView locationIcon, @NonNull ImageView map, @NonNull TextView tip,
      @NonNull Group tipsGroup) {
    this.rootView = rootView;
    this.address = address;
    this.locationIcon = locationIcon;
    this.map = map;
    this.tip = tip;
    this.tipsGroup = tipsGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatLocationContentBinding inflate(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
    AppMethodBeat.i(115773);
    // The check runs despite @NonNull, so a null parent from Java fails here with the message
    // "parent" before any inflation.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(115773);
      throw nullPointerException;
    }
    // With a non-null root this overload attaches the inflated views to parent, which is why its
    // return value is ignored and bind searches parent.
    inflater.inflate(R.layout.p_session_chat_location_content, parent);
    PSessionChatLocationContentBinding bind = bind(parent);
    AppMethodBeat.o(115773);
    return bind;
  }

  @NonNull
  public static PSessionChatLocationContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(115774);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.address;
      // The generic findViewById casts to the declared type, so a view with this id but of another
      // class throws ClassCastException here instead of reaching the missing-id path.
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.map;
      ImageView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tips_group;
      Group tipsGroup = rootView.findViewById(id);
      if (tipsGroup == null) {
        break missingId;
      }

      PSessionChatLocationContentBinding bind = new PSessionChatLocationContentBinding(rootView, address,
          locationIcon, map, tip, tipsGroup);
      AppMethodBeat.o(115774);
      return bind;
    }
    // Example: if address is found but location_icon is not, id still holds R.id.location_icon,
    // and the message ends with that id's resource name in package:id/location_icon form.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(115774);
    throw nullPointerException;
  }
}
