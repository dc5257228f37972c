/*
 * Binds the layout_login_protocol layout, a LinearLayout root holding a CheckBox and a TextView.
 * The root is exposed twice, as the private rootView and as the public layoutProtocol. The inflate
 * overloads build the tree and defer to bind. bind checks the two children in order and throws
 * naming the first missing one.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class LayoutLoginProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final CheckBox rememberProtocol;

  @NonNull
  public final TextView tvProtocol;

  private LayoutLoginProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutProtocol, @NonNull CheckBox rememberProtocol,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.layoutProtocol = layoutProtocol;
    this.rememberProtocol = rememberProtocol;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(112778);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(112778);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(112768);
    // The overload without a parent yields a detached root whose layout_* attributes are not
    // turned into params.
    LayoutLoginProtocolBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(112768);
    return binding;
  }

  @NonNull
  public static LayoutLoginProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(112771);
    // Passing false makes inflate return the inflated root rather than the parent. Attaching is
    // done by hand afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_login_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutLoginProtocolBinding binding = bind(root);
    AppMethodBeat.o(112771);
    return binding;
  }

  @NonNull
  public static LayoutLoginProtocolBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(112776);
    // Required children are looked up in turn; id holds the one that was not found.
    int id;
    missingId: {
      // layoutProtocol is the root itself, not a looked-up child, so it needs no null check. It
      // and rootView refer to the same LinearLayout. The cast requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      LinearLayout layoutProtocol = (LinearLayout) rootView;

      // The CheckBox is checked first. If both children are missing, the error names
      // remember_protocol, and tv_protocol is never searched.
      id = R.id.remember_protocol;
      CheckBox rememberProtocol = rootView.findViewById(id);
      if (rememberProtocol == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; both arguments are the same object.
      LayoutLoginProtocolBinding binding = new LayoutLoginProtocolBinding((LinearLayout) rootView, layoutProtocol, rememberProtocol,
          tvProtocol);
      AppMethodBeat.o(112776);
      return binding;
    }
    // id holds the last id tried, which is the failed lookup. Its resource name is put into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(112776);
    throw exception;
  }
}
