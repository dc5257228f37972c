/*
 * Binds the views of the group bulletin item layout to typed fields. inflate places the layout's
 * views inside the supplied parent and then binds on that parent, so the parent is the root. bind
 * checks each id in field order and either returns a binding holding all of them or throws a
 * NullPointerException with the resource name of the first missing one.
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

public final class PSessionChatNewGroupBulletinItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bulletinIv;

  /**
   * Declared as plain View, so any view class with R.id.divider satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView text;

  private PSessionChatNewGroupBulletinItemBinding(@NonNull View rootView,
      @NonNull ImageView bulletinIv, @NonNull View divider, @NonNull TextView label,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.bulletinIv = bulletinIv;
    this.divider = divider;
    this.label = label;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatNewGroupBulletinItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                @NonNull ViewGroup parent) {
    AppMethodBeat.i(46855);
    // A null parent is refused at runtime with message "parent", even though the annotation
    // already forbids it.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(46855);
      throw nullPointerException;
    }
    // The views are attached to parent by this overload; bind then searches the whole parent, so
    // parent should hold no other views with these ids.
    inflater.inflate(R.layout.p_session_chat_new_group_bulletin_item, parent);
    PSessionChatNewGroupBulletinItemBinding bind = bind(parent);
    AppMethodBeat.o(46855);
    return bind;
  }

  @NonNull
  public static PSessionChatNewGroupBulletinItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(46859);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bulletin_iv;
      // The first lookup; each later one runs only if every earlier view was found.
      ImageView bulletinIv = rootView.findViewById(id);
      if (bulletinIv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      PSessionChatNewGroupBulletinItemBinding bind = new PSessionChatNewGroupBulletinItemBinding(rootView,
          bulletinIv, divider, label, text);
      AppMethodBeat.o(46859);
      return bind;
    }
    // Example: bulletin_iv and divider found, label missing, so id is R.id.label and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(46859);
    throw nullPointerException;
  }
}
