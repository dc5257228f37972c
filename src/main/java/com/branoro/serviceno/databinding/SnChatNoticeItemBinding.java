/*
 * Binds the sn_chat_notice_item layout to two TextViews, datetime and text, under a
 * ConstraintLayout root. inflate creates the root and passes it to bind. bind checks datetime and
 * then text, and returns the binding only when both are found. A missing id produces a
 * NullPointerException whose message carries that id's resource name.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class SnChatNoticeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView text;

  private SnChatNoticeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView datetime,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.datetime = datetime;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(79856);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(79856);
    return root;
  }

  @NonNull
  public static SnChatNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(79846);
    SnChatNoticeItemBinding snChatNoticeItemBinding = inflate(inflater, null, false);
    AppMethodBeat.o(79846);
    return snChatNoticeItemBinding;
  }

  @NonNull
  public static SnChatNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(79850);
    // attachToParent true leads to the addView call below, which needs a non-null parent; false
    // leaves attaching to the caller.
    View root = inflater.inflate(R.layout.sn_chat_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SnChatNoticeItemBinding snChatNoticeItemBinding = bind(root);
    AppMethodBeat.o(79850);
    return snChatNoticeItemBinding;
  }

  @NonNull
  public static SnChatNoticeItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(79855);
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // If datetime is absent, id stays R.id.datetime and text is never looked up; the message
    // therefore names datetime.
    missingId: {
      id = R.id.datetime;
      TextView datetime = rootView.findViewById(id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      SnChatNoticeItemBinding snChatNoticeItemBinding = new SnChatNoticeItemBinding((ConstraintLayout) rootView, datetime, text);
      AppMethodBeat.o(79855);
      return snChatNoticeItemBinding;
    }
    // getResourceName resolves the failed id to its full package:type/entry name for the
    // exception, and the o call runs before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(79855);
    throw e;
  }
}
