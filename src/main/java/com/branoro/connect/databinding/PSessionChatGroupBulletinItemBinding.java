/*
 * Holds typed references to the six views of the p_session_chat_group_bulletin_item layout, whose
 * root is a LinearLayout. Callers either inflate a new copy, optionally adding it to a parent, or
 * bind a view that is already inflated. Both paths end in bind, which finds each view by id and
 * throws at the first one it cannot find. Each method passes one number to AppMethodBeat.i on
 * entry and the same number to AppMethodBeat.o before it returns or throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.textview.McLinkTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatGroupBulletinItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it. getRoot hands back this same instance
   * on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bulletinIv;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView messageReadState;

  @NonNull
  public final McLinkTextView text;

  private PSessionChatGroupBulletinItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bulletinIv, @NonNull TextView datetime, @NonNull TextView from,
      @NonNull TextView label, @NonNull TextView messageReadState, @NonNull McLinkTextView text) {
    this.rootView = rootView;
    this.bulletinIv = bulletinIv;
    this.datetime = datetime;
    this.from = from;
    this.label = label;
    this.messageReadState = messageReadState;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(49540);
    LinearLayout root = rootView;
    AppMethodBeat.o(49540);
    return root;
  }

  @NonNull
  public static PSessionChatGroupBulletinItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(49537);
    // With no parent and no attachment, the returned root has no parent until the caller adds it
    // somewhere.
    PSessionChatGroupBulletinItemBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(49537);
    return binding;
  }

  @NonNull
  public static PSessionChatGroupBulletinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(49538);
    // The inflater always gets false here. parent only supplies layout parameters, and the view is
    // added through addView below when requested. A true attachToParent needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.p_session_chat_group_bulletin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionChatGroupBulletinItemBinding binding = bind(root);
    AppMethodBeat.o(49538);
    return binding;
  }

  @NonNull
  public static PSessionChatGroupBulletinItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(49539);
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. id is updated before each one, so when a lookup returns null the
    // break leaves id naming the first missing view, and later views are never searched.
    missingId: {
      id = R.id.bulletin_iv;
      ImageView bulletinIv = rootView.findViewById(R.id.bulletin_iv);
      if (bulletinIv == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = rootView.findViewById(R.id.datetime);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = rootView.findViewById(R.id.from);
      if (from == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(R.id.label);
      if (label == null) {
        break missingId;
      }

      id = R.id.message_read_state;
      TextView messageReadState = rootView.findViewById(R.id.message_read_state);
      if (messageReadState == null) {
        break missingId;
      }

      id = R.id.text;
      McLinkTextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      // The cast runs only after all six views are found. A root that is not a LinearLayout fails
      // here with ClassCastException instead of the missing-view error.
      PSessionChatGroupBulletinItemBinding binding = new PSessionChatGroupBulletinItemBinding((LinearLayout) rootView, bulletinIv, datetime, from, label, messageReadState, text);
      AppMethodBeat.o(49539);
      return binding;
    }
    // Turns the recorded id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(49539);
    throw e;
  }
}
