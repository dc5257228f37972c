/*
 * Wraps the views of the sn_chat_list_left_cell_item layout so callers reach the avatar, bubble
 * layout, checkbox and datetime views through typed final fields instead of repeated lookups. Both
 * inflate overloads end in bind, which resolves every field from the root before the private
 * constructor runs, so a built instance never holds a null view. The one-argument inflate passes a
 * null parent. The three-argument form inflates without attaching and adds the root to the parent
 * itself only when asked. Every method brackets its body with an AppMethodBeat.i/o pair that
 * carries one number, and the o call comes before each return or throw.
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
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;
import com.branoro.serviceno.widget.ChatBubbleLayout;

public final class SnChatListLeftCellItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ChatBubbleLayout bubbleLayout;

  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final TextView datetime;

  private SnChatListLeftCellItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull ChatBubbleLayout bubbleLayout,
      @NonNull AppCompatImageView checkbox, @NonNull TextView datetime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bubbleLayout = bubbleLayout;
    this.checkbox = checkbox;
    this.datetime = datetime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object handed to the constructor on every call; the i/o pair surrounds
    // only that read.
    AppMethodBeat.i(83444);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(83444);
    return root;
  }

  @NonNull
  public static SnChatListLeftCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(83426);
    SnChatListLeftCellItemBinding snChatListLeftCellItemBinding = inflate(inflater, null, false);
    AppMethodBeat.o(83426);
    return snChatListLeftCellItemBinding;
  }

  @NonNull
  public static SnChatListLeftCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(83433);
    // Passing false here still lets a non-null parent shape the root's layout params, and
    // attaching is done by hand below, so attachToParent true needs a non-null parent or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.sn_chat_list_left_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SnChatListLeftCellItemBinding snChatListLeftCellItemBinding = bind(root);
    AppMethodBeat.o(83433);
    return snChatListLeftCellItemBinding;
  }

  @NonNull
  public static SnChatListLeftCellItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(83441);
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first null breaks out with id still naming that view;
    // e.g. if avatar and bubble_layout are found but checkbox is not, id is R.id.checkbox and the
    // message names the checkbox entry.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bubble_layout;
      ChatBubbleLayout bubbleLayout = rootView.findViewById(id);
      if (bubbleLayout == null) {
        break missingId;
      }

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

      // The cast needs the root itself to be a ConstraintLayout, so another root type fails here
      // with ClassCastException instead of the missing-view message.
      SnChatListLeftCellItemBinding snChatListLeftCellItemBinding = new SnChatListLeftCellItemBinding((ConstraintLayout) rootView, avatar, bubbleLayout, checkbox, datetime);
      AppMethodBeat.o(83441);
      return snChatListLeftCellItemBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(83441);
    throw e;
  }
}
