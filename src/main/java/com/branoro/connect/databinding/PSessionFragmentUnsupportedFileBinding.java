/*
 * Binds the p_session_fragment_unsupported_file layout, whose root must be a ConstraintLayout, to
 * typed fields for its button, icon and name views. The inflate overloads inflate the layout
 * detached and add the root to a parent only on request. They then hand it to bind, which looks up
 * each ID in order. The binding is built only if all three views exist; otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PSessionFragmentUnsupportedFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final McButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private PSessionFragmentUnsupportedFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull McButton button, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(122951);
    ConstraintLayout tmpRoot = rootView;
    AppMethodBeat.o(122951);
    return tmpRoot;
  }

  @NonNull
  public static PSessionFragmentUnsupportedFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is unattached.
    AppMethodBeat.i(122948);
    PSessionFragmentUnsupportedFileBinding tmpInflate = inflate(inflater, null, false);
    AppMethodBeat.o(122948);
    return tmpInflate;
  }

  @NonNull
  public static PSessionFragmentUnsupportedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(122949);
    // attachToRoot is fixed at false so the returned view is the layout root; attaching happens
    // separately below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.p_session_fragment_unsupported_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionFragmentUnsupportedFileBinding tmpBind = bind(root);
    AppMethodBeat.o(122949);
    return tmpBind;
  }

  @NonNull
  public static PSessionFragmentUnsupportedFileBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(122950);
    int id;
    // Each break leaves id holding the ID that failed; with button present and icon absent, for
    // example, the search stops at icon and name is never looked up.
    missingId: {
      id = R.id.button;
      McButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root is cast, not looked up, and the cast comes after the three lookups, so a
      // non-ConstraintLayout root throws ClassCastException only when all children exist.
      PSessionFragmentUnsupportedFileBinding tmpBind = new PSessionFragmentUnsupportedFileBinding((ConstraintLayout) rootView, button, icon,
          name);
      AppMethodBeat.o(122950);
      return tmpBind;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException tmpException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(122950);
    throw tmpException;
  }
}
