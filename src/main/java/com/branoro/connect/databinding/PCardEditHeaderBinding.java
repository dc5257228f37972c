/*
 * Binds the p_card_edit_header layout, whose ConstraintLayout root holds a single header text
 * view. The inflate overloads build the view tree and hand it to bind, which checks that the
 * header exists before it creates the binding. Matching AppMethodBeat.i and AppMethodBeat.o calls
 * bracket every method, and each pair uses one number for that method.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PCardEditHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  private PCardEditHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(128792);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(128792);
    return root;
  }

  @NonNull
  public static PCardEditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(128773);
    // This overload never attaches the root, so the caller decides where the returned getRoot()
    // view goes.
    PCardEditHeaderBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(128773);
    return binding;
  }

  @NonNull
  public static PCardEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(128776);
    // attachToRoot is always false here. When attachToParent is true, the code adds the root
    // itself below, which throws if the parent is null.
    View root = inflater.inflate(R.layout.p_card_edit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PCardEditHeaderBinding binding = bind(root);
    AppMethodBeat.o(128776);
    return binding;
  }

  @NonNull
  public static PCardEditHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(128789);

    // missing resource IDs will throw NPE
    int id;
    missingId:  {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout. Otherwise this cast throws ClassCastException
      // even though the header lookup succeeded.
      PCardEditHeaderBinding viewBinding = new PCardEditHeaderBinding((ConstraintLayout) rootView,
          header);
      AppMethodBeat.o(128789);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(128789);
    throw exception;
  }
}
