/*
 * Binds the single rich text view of the rich text chat content layout. inflate adds the layout
 * into the supplied parent and binds on that parent, so getRoot returns the parent. bind throws a
 * NullPointerException naming the rich_text id when that view is absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.RichTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatRichTextContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RichTextView richText;

  private PSessionChatRichTextContentBinding(@NonNull View rootView,
      @NonNull RichTextView richText) {
    this.rootView = rootView;
    this.richText = richText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatRichTextContentBinding inflate(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
    AppMethodBeat.i(82891);
    // Rejects a null parent at runtime with message "parent" despite the @NonNull annotation.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(82891);
      throw nullPointerException;
    }
    // The views are attached to parent by this overload, which is why bind is called on parent.
    inflater.inflate(R.layout.p_session_chat_rich_text_content, parent);
    PSessionChatRichTextContentBinding bind = bind(parent);
    AppMethodBeat.o(82891);
    return bind;
  }

  @NonNull
  public static PSessionChatRichTextContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(82897);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rich_text;
      // A view with this id that is not a RichTextView throws ClassCastException at this
      // assignment.
      RichTextView richText = rootView.findViewById(id);
      if (richText == null) {
        break missingId;
      }

      PSessionChatRichTextContentBinding bind = new PSessionChatRichTextContentBinding(rootView, richText);
      AppMethodBeat.o(82897);
      return bind;
    }
    // Only one lookup exists, so on this path id is always R.id.rich_text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(82897);
    throw nullPointerException;
  }
}
