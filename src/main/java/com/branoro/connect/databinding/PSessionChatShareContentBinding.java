/*
 * Binds the views of the share chat content layout to typed fields. inflate adds the layout into
 * the given parent and binds on that parent, which becomes the root returned by getRoot. bind
 * resolves the ids in order and throws a NullPointerException naming the first one it cannot find,
 * or returns a binding with all views set.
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

public final class PSessionChatShareContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private PSessionChatShareContentBinding(@NonNull View rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatShareContentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
    AppMethodBeat.i(60705);
    // Even with @NonNull, a null parent is checked here and rejected with message "parent".
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(60705);
      throw nullPointerException;
    }
    // This overload attaches the inflated views to parent; bind then searches parent, so it should
    // contain no other views with these ids.
    inflater.inflate(R.layout.p_session_chat_share_content, parent);
    PSessionChatShareContentBinding bind = bind(parent);
    AppMethodBeat.o(60705);
    return bind;
  }

  @NonNull
  public static PSessionChatShareContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(60706);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      // A view with R.id.icon that is not an ImageView fails here with ClassCastException, not
      // with the missing-view message.
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      PSessionChatShareContentBinding bind = new PSessionChatShareContentBinding(rootView, description,
          icon, title);
      AppMethodBeat.o(60706);
      return bind;
    }
    // Example: description found but icon missing, so id holds R.id.icon and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(60706);
    throw nullPointerException;
  }
}
