package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class SnChatTodoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final LinearLayout itemContain;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private SnChatTodoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDetail,
      @NonNull AppCompatImageView checkbox, @NonNull TextView datetime,
      @NonNull LinearLayout itemContain, @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.checkbox = checkbox;
    this.datetime = datetime;
    this.itemContain = itemContain;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured by bind, with no lookup.
    AppMethodBeat.i(80936);
    AppMethodBeat.o(80936);
    return rootView;
  }

  @NonNull
  public static SnChatTodoItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(80923);
    SnChatTodoItemBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(80923);
    return inflate;
  }

  @NonNull
  public static SnChatTodoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(80928);
    // The inflater is told not to attach, so it returns the new root rather than parent. Parent
    // only shapes the layout params unless attachToParent is true, and in that case parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.sn_chat_todo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SnChatTodoItemBinding to = bind(root);
    AppMethodBeat.o(80928);
    return to;
  }

  @NonNull
  public static SnChatTodoItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(80934);
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // btn_detail is checked first, so if several views are absent the error names btn_detail.
      id = R.id.btn_detail;
      TextView btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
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

      // item_contain must resolve to a LinearLayout; a view of another type under this ID fails
      // the assignment with ClassCastException rather than producing the missing-view message.
      id = R.id.item_contain;
      LinearLayout itemContain = rootView.findViewById(id);
      if (itemContain == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, and a root of another type throws
      // ClassCastException here.
      SnChatTodoItemBinding to = new SnChatTodoItemBinding((ConstraintLayout) rootView, btnDetail,
          checkbox, datetime, itemContain, summary, title);
      AppMethodBeat.o(80934);
      return to;
    }
    // id holds whichever lookup broke out; for example, a missing summary gives a message ending
    // in ":id/summary".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(80934);
    throw nullPointerException;
  }
}
