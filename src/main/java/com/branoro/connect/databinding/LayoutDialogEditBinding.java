/*
 * Binds the layout_dialog_edit layout, whose root is a TextInputLayout, to a typed holder that
 * exposes its EditText child as content. Both inflate overloads build a fresh view tree and hand
 * it to bind. Callers with an existing root can call bind directly. bind finds the child by id and
 * throws at once when it is absent, so a returned holder always has a non-null content.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class LayoutDialogEditBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final EditText content;

  private LayoutDialogEditBinding(@NonNull TextInputLayout rootView, @NonNull EditText content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(123026);
    TextInputLayout root = getRootLayout();
    AppMethodBeat.o(123026);
    return root;
  }

  @NonNull
  public TextInputLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(123023);
    // A null parent means the root's layout_* attributes have no parent to build layout params
    // from, and the view is left unattached.
    LayoutDialogEditBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(123023);
    return binding;
  }

  @NonNull
  public static LayoutDialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(123024);
    // Passing false still lets a non-null parent supply layout params, and makes inflate return
    // the inflated root rather than the parent. Attaching is then done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutDialogEditBinding binding = bind(root);
    AppMethodBeat.o(123024);
    return binding;
  }

  @NonNull
  public static LayoutDialogEditBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(123025);
    // Required children are looked up in turn; id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.content;
      EditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The cast requires the root to be a TextInputLayout. A root of any other type throws
      // ClassCastException here.
      LayoutDialogEditBinding binding = new LayoutDialogEditBinding((TextInputLayout) rootView, content);
      AppMethodBeat.o(123025);
      return binding;
    }
    // Reached only after a lookup returned null. The id is turned into its resource name so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(123025);
    throw exception;
  }
}
