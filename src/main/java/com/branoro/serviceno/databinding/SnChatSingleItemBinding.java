/*
 * Wraps the chat single item layout and exposes its six required child views as final fields,
 * alongside the ConstraintLayout root. Both inflate methods end in bind, and callers that already
 * hold the view can call bind directly. Bind looks up each child by ID in a fixed order and throws
 * on the first one it cannot find, so every field of a returned binding is filled. Each method
 * pairs AppMethodBeat.i and AppMethodBeat.o with the same number, and calls o on every exit path
 * before it returns or throws.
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
import com.branoro.serviceno.widget.SNCoverView;

public final class SnChatSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final SNCoverView cover;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final ChatBubbleLayout newsLayout;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private SnChatSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkbox, @NonNull SNCoverView cover, @NonNull TextView datetime,
      @NonNull ChatBubbleLayout newsLayout, @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.cover = cover;
    this.datetime = datetime;
    this.newsLayout = newsLayout;
    this.summary = summary;
    this.title = title;
  }

  /**
   * Returns the object that bind received, already cast to ConstraintLayout, so no lookup happens
   * here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(75614);
    AppMethodBeat.o(75614);
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the target ViewGroup is known.
   */
  @NonNull
  public static SnChatSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(75609);
    SnChatSingleItemBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(75609);
    return inflate;
  }

  @NonNull
  public static SnChatSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(75611);
    // Passing false makes the inflater return the new root rather than parent, and parent, when
    // given, only supplies layout params. A true attachToParent then adds the root explicitly,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.sn_chat_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SnChatSingleItemBinding to = bind(root);
    AppMethodBeat.o(75611);
    return to;
  }

  @NonNull
  public static SnChatSingleItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(75613);
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatImageView checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cover;
      SNCoverView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = rootView.findViewById(id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.news_layout;
      ChatBubbleLayout newsLayout = rootView.findViewById(id);
      if (newsLayout == null) {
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

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child was found.
      SnChatSingleItemBinding to = new SnChatSingleItemBinding((ConstraintLayout) rootView, checkbox,
          cover, datetime, newsLayout, summary, title);
      AppMethodBeat.o(75613);
      return to;
    }
    // Only reached through a break, so id still holds the failed lookup; for example, a missing
    // cover gives a message ending in ":id/cover".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(75613);
    throw nullPointerException;
  }
}
