/*
 * Binds the views of the red-pack chat content layout to typed fields. inflate puts the layout's
 * views into the given parent and binds against that parent, which getRoot then returns. bind
 * resolves the required ids one after another and throws a NullPointerException naming the first
 * missing id, or else returns a binding holding all of them.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatRedpackContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  private PSessionChatRedpackContentBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatRedpackContentBinding inflate(@NonNull LayoutInflater inflater,
                                                          @NonNull ViewGroup parent) {
    AppMethodBeat.i(75596);
    // Runtime guard despite @NonNull; a null parent throws with message "parent" before the
    // inflater is touched.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(75596);
      throw nullPointerException;
    }
    // Attaches the views to parent, so the inflater's return value is not used and parent is
    // searched instead.
    inflater.inflate(R.layout.p_session_chat_redpack_content, parent);
    PSessionChatRedpackContentBinding bind = bind(parent);
    AppMethodBeat.o(75596);
    return bind;
  }

  @NonNull
  public static PSessionChatRedpackContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(75598);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      // The generic findViewById casts to ImageView, so another view class under this id throws
      // ClassCastException here.
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Final lookup; past this point all four views are non-null, as the @NonNull fields require.
      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      PSessionChatRedpackContentBinding bind = new PSessionChatRedpackContentBinding(rootView, icon, subtitle,
          title, type);
      AppMethodBeat.o(75598);
      return bind;
    }
    // Example: if icon, subtitle and title exist but type does not, id is R.id.type and its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(75598);
    throw nullPointerException;
  }
}
