/*
 * Binds the sn_chat_multi_item layout to a checkbox, a datetime TextView, a RecyclerView named
 * multListview and a ChatBubbleLayout named multiLayout. It shares the checkbox and datetime ids
 * with the list cell bindings but has no avatar. inflate passes the created root to bind. bind
 * looks up the four ids in field order and constructs the binding only when every one is found.
 * The first missing id is reported by resource name in a NullPointerException.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;
import com.branoro.serviceno.widget.ChatBubbleLayout;

public final class SnChatMultiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final RecyclerView multListview;

  @NonNull
  public final ChatBubbleLayout multiLayout;

  private SnChatMultiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkbox, @NonNull TextView datetime,
      @NonNull RecyclerView multListview, @NonNull ChatBubbleLayout multiLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.datetime = datetime;
    this.multListview = multListview;
    this.multiLayout = multiLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(69678);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(69678);
    return root;
  }

  @NonNull
  public static SnChatMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(69674);
    SnChatMultiItemBinding snChatMultiItemBinding = inflate(inflater, null, false);
    AppMethodBeat.o(69674);
    return snChatMultiItemBinding;
  }

  @NonNull
  public static SnChatMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(69675);
    // Inflation never attaches; attachToParent true makes the addView call below add the root and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.sn_chat_multi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SnChatMultiItemBinding snChatMultiItemBinding = bind(root);
    AppMethodBeat.o(69675);
    return snChatMultiItemBinding;
  }

  @NonNull
  public static SnChatMultiItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(69676);
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Order matters for the error only: e.g. if both mult_listview and multi_layout are absent, id
    // stops at R.id.mult_listview and the message names that one.
    missingId: {
      id = R.id.checkbox;
      AppCompatImageView checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = rootView.findViewById(id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.mult_listview;
      RecyclerView multListview = rootView.findViewById(id);
      if (multListview == null) {
        break missingId;
      }

      id = R.id.multi_layout;
      // The assignment casts to ChatBubbleLayout, so a view with this id but of another type
      // throws ClassCastException instead of breaking out.
      ChatBubbleLayout multiLayout = rootView.findViewById(id);
      if (multiLayout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      SnChatMultiItemBinding snChatMultiItemBinding = new SnChatMultiItemBinding((ConstraintLayout) rootView, checkbox, datetime, multListview, multiLayout);
      AppMethodBeat.o(69676);
      return snChatMultiItemBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(69676);
    throw e;
  }
}
