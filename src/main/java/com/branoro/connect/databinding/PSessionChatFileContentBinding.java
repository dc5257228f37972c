/*
 * Puts the views of the p_session_chat_file_content layout into an existing parent and gives typed
 * access to its icon, name, size and state views. inflate attaches the layout's views to the
 * parent and then calls bind on that parent, so getRoot returns the parent that was passed in.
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

public final class PSessionChatFileContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView state;

  private PSessionChatFileContentBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull TextView size, @NonNull TextView state) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.size = size;
    this.state = state;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatFileContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(49084);
    // The parameter is marked non-null but is still checked. A null parent throws
    // NullPointerException("parent") before anything is inflated.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(49084);
      throw e;
    }
    // The two-argument inflate attaches the new views to parent, which is why bind searches from
    // parent and ignores the value that inflate returns.
    inflater.inflate(R.layout.p_session_chat_file_content, parent);
    PSessionChatFileContentBinding binding = bind(parent);
    AppMethodBeat.o(49084);
    return binding;
  }

  @NonNull
  public static PSessionChatFileContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(49085);
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view and later views
    // are not searched. For example, if icon is found but name is not, the exception names
    // R.id.name.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = rootView.findViewById(R.id.size);
      if (size == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(R.id.state);
      if (state == null) {
        break missingId;
      }

      PSessionChatFileContentBinding binding = new PSessionChatFileContentBinding((View) rootView, icon, name, size, state);
      AppMethodBeat.o(49085);
      return binding;
    }
    // Resources.getResourceName gives the package:type/entry form of the recorded id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(49085);
    throw e;
  }
}
