/*
 * Binds the notice chat item layout, whose root must be a LinearLayout, to typed fields. Unlike
 * the content bindings that inflate into a parent, inflate here builds a separate root and adds it
 * to the parent only when asked, and the one-argument inflate passes no parent at all. getRoot and
 * getRootLayout return the same root, the latter keeping its LinearLayout type.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final McButton text;

  private PSessionChatNoticeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView datetime,
      @NonNull McButton text) {
    this.rootView = rootView;
    this.datetime = datetime;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(64227);
    // Delegates to getRootLayout so the View and LinearLayout accessors always return the same
    // object.
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(64227);
    return root;
  }

  @NonNull
  public static PSessionChatNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
    AppMethodBeat.i(64225);
    // attachToRoot is false so a non-null parent only supplies layout params; attaching is left to
    // the addView below.
    View view = inflater.inflate(R.layout.p_session_chat_notice_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(view);
    }
    PSessionChatNoticeItemBinding bind = bind(view);
    AppMethodBeat.o(64225);
    return bind;
  }

  @NonNull
  public static PSessionChatNoticeItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(64226);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.datetime;
      TextView datetime = rootView.findViewById(id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.text;
      McButton text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException, and it happens only after both child views were found.
      PSessionChatNoticeItemBinding bind = new PSessionChatNoticeItemBinding((LinearLayout) rootView, datetime,
          text);
      AppMethodBeat.o(64226);
      return bind;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(64226);
    throw nullPointerException;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PSessionChatNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(64224);
    // With a null parent and no attaching, the root's layout_* attributes get no LayoutParams from
    // a parent.
    PSessionChatNoticeItemBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(64224);
    return inflate;
  }
}
