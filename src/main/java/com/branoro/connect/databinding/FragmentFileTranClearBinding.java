/*
 * Binds the views of the fragment_file_tran_clear layout to typed fields. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds the cancel and clear TextViews by
 * id and wraps them, with the root, in a new binding whose fields never change. Each public method
 * calls AppMethodBeat.i with a number on entry, and calls AppMethodBeat.o with that same number
 * before each return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentFileTranClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView clear;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private FragmentFileTranClearBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView clear) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clear = clear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileTranClearBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(48622);
    FragmentFileTranClearBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(48622);
    return binding;
  }

  @NonNull
  public static FragmentFileTranClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(48625);
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_file_tran_clear, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentFileTranClearBinding binding = bind(root);
    AppMethodBeat.o(48625);
    return binding;
  }

  @NonNull
  public static FragmentFileTranClearBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(48628);
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      // Lookups run in a fixed order. If both views are missing, the error names cancel, the first
      // one checked.
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = (TextView) rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      FragmentFileTranClearBinding binding =
          new FragmentFileTranClearBinding((LinearLayout) rootView, cancel, clear);
      AppMethodBeat.o(48628);
      return binding;
    }
    // Reached only through a break. getResourceName turns the saved int id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(48628);
    throw e;
  }
}
