/*
 * Exposes a VideoProgressButton, a size TextView and a thumbnail ImageView from a chat video
 * layout as final typed fields. bind searches the given root for progress_btn, size and thumbnail
 * in that order. It builds the binding only when all three exist, and otherwise throws a
 * NullPointerException that names the first missing ID. inflate first adds the
 * p_session_chat_video_content layout to the parent and then binds that parent, so the parent is
 * the stored root.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.VideoProgressButton;

public final class PSessionChatVideoContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoProgressButton progressBtn;

  @NonNull
  public final TextView size;

  @NonNull
  public final ImageView thumbnail;

  private PSessionChatVideoContentBinding(@NonNull View rootView,
      @NonNull VideoProgressButton progressBtn, @NonNull TextView size,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.progressBtn = progressBtn;
    this.size = size;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatVideoContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(123478);
    // Holds the ID of the view being looked up, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block with id left at the ID being searched. If only
    // thumbnail is absent, the error names thumbnail's resource, because progress_btn and size
    // were already found.
    missingId: {
      id = R.id.progress_btn;
      VideoProgressButton progressBtn = rootView.findViewById(id);
      if (progressBtn == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      PSessionChatVideoContentBinding _normalVar = new PSessionChatVideoContentBinding(rootView, progressBtn, size, thumbnail);
      // Every exit, whether this return or the throw below, is preceded by AppMethodBeat.o with
      // the same number passed to AppMethodBeat.i on entry. A new exit path should keep that
      // pairing.
      AppMethodBeat.o(123478);
      return _normalVar;
    }
    // Runs only after a break, turning the failed ID into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(123478);
    throw nullPointerException;
  }

  @NonNull
  public static PSessionChatVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(123477);
    // Runtime guard for a null parent, which the annotation does not prevent.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");;
      AppMethodBeat.o(123477);
      throw nullPointerException;
    }
    // Inflating with a parent attaches the content to it, so bind is given parent and getRoot
    // later returns parent.
    inflater.inflate(R.layout.p_session_chat_video_content, parent);
    PSessionChatVideoContentBinding _normalVar = bind(parent);
    AppMethodBeat.o(123477);
    return _normalVar;
  }
}
