/*
 * Gives typed access to the text views of the merge chat content layout. inflate adds the layout
 * into the given parent and binds against that parent, so getRoot returns the parent itself. bind
 * can also be called alone on any view that already contains these ids. Lookups run in field order
 * and stop at the first missing id, which is reported by resource name in a NullPointerException.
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

public final class PSessionChatMergeContentBinding implements ViewBinding {
  /**
   * Root handed to bind; through inflate this is the parent passed in by the caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private PSessionChatMergeContentBinding(@NonNull View rootView, @NonNull TextView label,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.label = label;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatMergeContentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
    AppMethodBeat.i(45131);
    // Explicit runtime check so a null parent gives a NullPointerException with message "parent"
    // rather than failing inside the inflater.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(45131);
      throw nullPointerException;
    }
    // The views become children of parent; parent should not already hold other views with these
    // ids, since findViewById returns the first match it reaches.
    inflater.inflate(R.layout.p_session_chat_merge_content, parent);
    PSessionChatMergeContentBinding bind = bind(parent);
    AppMethodBeat.o(45131);
    return bind;
  }

  @NonNull
  public static PSessionChatMergeContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(45134);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.label;
      // A view found under this id that is not a TextView fails with ClassCastException at this
      // assignment, not with the missing-view message.
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      PSessionChatMergeContentBinding bind = new PSessionChatMergeContentBinding(rootView, label, text1,
          text2, text3);
      AppMethodBeat.o(45134);
      return bind;
    }
    // Example: label and text1 found, text2 missing, so id equals R.id.text2 and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(45134);
    throw nullPointerException;
  }
}
