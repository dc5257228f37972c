/*
 * Gives typed access to three child views of a chat content layout: two text views, description
 * and title, and an image view, icon. inflate adds the p_session_chat_taskmng_content layout into
 * a caller-supplied parent and then runs bind on that parent, so the parent becomes the binding's
 * root. bind looks up description, icon and title in that order. It throws a NullPointerException
 * naming the first one it cannot find, so a binding never exists with a missing view.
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

public final class PSessionChatTaskmngContentBinding implements ViewBinding {
  /**
   * The root handed to bind. After inflate this is the parent ViewGroup, not a view created by the
   * inflation, so getRoot returns the caller's own parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private PSessionChatTaskmngContentBinding(@NonNull View rootView,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatTaskmngContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(107983);
    // Holds the ID of the view being looked up, reported if that view is missing.
    int id;
    // Any break from this labeled block skips construction and falls through to the error path,
    // where id still holds the ID whose lookup failed. For example, if description and icon are
    // found but title is not, id equals R.id.title and the message carries title's full resource
    // name.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      PSessionChatTaskmngContentBinding _normalVar = new PSessionChatTaskmngContentBinding(rootView, description, icon, title);
      AppMethodBeat.o(107983);
      return _normalVar;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(107983);
    throw nullPointerException;
  }

  @NonNull
  public static PSessionChatTaskmngContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(107982);
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a NullPointerException whose message is "parent". There would be no root to inflate into or
    // bind against.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");;
      AppMethodBeat.o(107982);
      throw nullPointerException;
    }
    // The two-argument inflate attaches the new content to parent, which is why bind is then
    // called on parent. The lookups search all of parent's descendants, and getRoot returns
    // parent.
    inflater.inflate(R.layout.p_session_chat_taskmng_content, parent);
    PSessionChatTaskmngContentBinding _normalVar = bind(parent);
    AppMethodBeat.o(107982);
    return _normalVar;
  }
}
