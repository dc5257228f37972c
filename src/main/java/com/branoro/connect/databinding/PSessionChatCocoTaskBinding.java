/*
 * Binds the label, summary and title text views of the p_session_chat_coco_task layout. inflate
 * adds the layout's content into the caller's parent and binds the parent, so the parent is what
 * getRoot returns. bind looks up label, summary and title in that order and throws a
 * NullPointerException naming the first one absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatCocoTaskBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private PSessionChatCocoTaskBinding(@NonNull View rootView, @NonNull TextView label,
      @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.label = label;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatCocoTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(61993);
    // Null is rejected with the message "parent" before inflation, despite the @NonNull
    // annotation.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(61993);
      throw e;
    }
    inflater.inflate(R.layout.p_session_chat_coco_task, parent);
    PSessionChatCocoTaskBinding _this = bind(parent);
    AppMethodBeat.o(61993);
    return _this;
  }

  @NonNull
  public static PSessionChatCocoTaskBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(61996);
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.label;
      // findViewById searches all of parent, not just the inflated content, so a label added to
      // parent earlier may be found instead.
      TextView label = rootView.findViewById(id);
      if (label == null) {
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

      // Reached only when all three lookups succeeded, so every field is non-null.
      PSessionChatCocoTaskBinding _this = new PSessionChatCocoTaskBinding(rootView, label, summary,
          title);
      AppMethodBeat.o(61996);
      return _this;
    }
    // If label and summary exist but title does not, id is R.id.title here, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(61996);
    throw e;
  }
}
