/*
 * Wraps the view_common_search_edit layout, whose root is a LinearLayout, in a holder with typed
 * references to a back ImageView, a cancel TextView and the search EditText. inflate creates the
 * view tree, optionally attaches it, and passes it to bind. bind resolves the three children in a
 * fixed order and fails on the first one absent. Every exit from the static methods pairs
 * AppMethodBeat.i and AppMethodBeat.o on the same number, including the throwing path.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewCommonSearchEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionbarBackIv;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditText search;

  private ViewCommonSearchEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionbarBackIv, @NonNull TextView btnCancel, @NonNull EditText search) {
    this.rootView = rootView;
    this.actionbarBackIv = actionbarBackIv;
    this.btnCancel = btnCancel;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(103503);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(103503);
    return root;
  }

  @NonNull
  public static ViewCommonSearchEditBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(103499);
    // No parent is given, so the root comes back unattached and without parent-derived layout
    // params.
    ViewCommonSearchEditBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(103499);
    return binding;
  }

  @NonNull
  public static ViewCommonSearchEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(103501);
    // Passing false here and adding the view by hand below lets parent supply layout params even
    // when the view is not attached.
    View root = inflater.inflate(R.layout.view_common_search_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    ViewCommonSearchEditBinding binding = bind(root);
    AppMethodBeat.o(103501);
    return binding;
  }

  @NonNull
  public static ViewCommonSearchEditBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(103502);

    // leaves the block with the ID of the first missing view
    int id;
    missingId: {
      // Lookup order decides which ID is reported. If both actionbar_back_iv and search are
      // absent, the error names actionbar_back_iv.
      id = R.id.actionbar_back_iv;
      ImageView actionbarBackIv = rootView.findViewById(id);
      if (actionbarBackIv == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout, after all three
      // lookups have passed.
      ViewCommonSearchEditBinding binding = new ViewCommonSearchEditBinding((LinearLayout) rootView,
          actionbarBackIv, btnCancel, search);
      AppMethodBeat.o(103502);
      return binding;
    }

    // For example, if only btn_cancel is missing, id still holds R.id.btn_cancel here, so the
    // message ends with "id/btn_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The closing call is made before the throw, so the pair stays balanced when bind fails.
    AppMethodBeat.o(103502);
    throw exception;
  }
}
