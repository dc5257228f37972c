/*
 * Wraps the view_toast layout, whose root is itself the TextView, in a binding. Unlike bindings
 * that search for child IDs, bind here does no lookup. It casts the root and stores the same
 * object as both rootView and viewToastText, so getRoot() and viewToastText always refer to one
 * view.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView viewToastText;

  private ViewToastBinding(@NonNull TextView rootView, @NonNull TextView viewToastText) {
    this.rootView = rootView;
    this.viewToastText = viewToastText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(69383);
    TextView root = rootView;
    AppMethodBeat.o(69383);
    return root;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(69379);
    ViewToastBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(69379);
    return binding;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(69381);
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewToastBinding binding = bind(root);
    AppMethodBeat.o(69381);
    return binding;
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(69382);
    // Without this check a null would pass both casts and be stored in both fields. The annotation
    // alone does not stop a null argument at runtime, so the check throws here with the message
    // rootView.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(69382);
      throw nullPointerException;
    }

    // Casting a root that is not a TextView throws ClassCastException.
    TextView viewToastText = (TextView) rootView;
    ViewToastBinding binding = new ViewToastBinding((TextView) rootView, viewToastText);
    AppMethodBeat.o(69382);
    return binding;
  }
}
