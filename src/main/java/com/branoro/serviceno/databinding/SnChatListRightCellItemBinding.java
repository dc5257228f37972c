/*
 * Binds the sn_chat_list_right_cell_item layout to the same four typed fields as the left cell
 * binding: avatar, bubble layout, checkbox and datetime, looked up in the same order. A caller can
 * create one through inflate or by passing an existing root to bind. Either path succeeds only
 * when all four ids resolve under that root. Otherwise it throws a NullPointerException that names
 * the first missing id. The i/o numbers differ from the left cell binding's.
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

public final class SnChatListRightCellItemBinding implements ViewBinding {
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

  private SnChatListRightCellItemBinding(@NonNull ConstraintLayout rootView,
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
    AppMethodBeat.i(70429);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(70429);
    return root;
  }

  @NonNull
  public static SnChatListRightCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(70426);
    SnChatListRightCellItemBinding snChatListRightCellItemBinding = inflate(inflater, null, false);
    AppMethodBeat.o(70426);
    return snChatListRightCellItemBinding;
  }

  @NonNull
  public static SnChatListRightCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(70427);
    // The root is never attached by the inflater; when attachToParent is true, parent.addView does
    // it, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.sn_chat_list_right_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SnChatListRightCellItemBinding snChatListRightCellItemBinding = bind(root);
    AppMethodBeat.o(70427);
    return snChatListRightCellItemBinding;
  }

  @NonNull
  public static SnChatListRightCellItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(70428);
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // findViewById searches rootView and its descendants, and the first id that resolves to null
    // ends the block with id left on that entry.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bubble_layout;
      // Assigning to ChatBubbleLayout casts the found view, so a view with this id but of another
      // type throws ClassCastException rather than breaking out.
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

      SnChatListRightCellItemBinding snChatListRightCellItemBinding = new SnChatListRightCellItemBinding((ConstraintLayout) rootView, avatar, bubbleLayout, checkbox, datetime);
      AppMethodBeat.o(70428);
      return snChatListRightCellItemBinding;
    }
    // getResourceName gives the package:type/entry form of the failed id, which goes into the
    // exception text; the o call still runs before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(70428);
    throw e;
  }
}
