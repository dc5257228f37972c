/*
 * Binds the view_session_shortcut_item layout, which consists of a single TextView acting as its
 * own root. Both inflate overloads feed the inflated view to bind, which rejects null, casts it to
 * TextView and stores the same view in the textview field and as the root. Each method pairs
 * AppMethodBeat.i with AppMethodBeat.o under one number on every exit.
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

public final class ViewSessionShortcutItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textview;

  private ViewSessionShortcutItemBinding(@NonNull TextView rootView, @NonNull TextView textview) {
    this.rootView = rootView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionShortcutItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(125866);
    ViewSessionShortcutItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(125866);
    return binding;
  }

  @NonNull
  public static ViewSessionShortcutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(125868);
    // Attaching is left to the addView call below, so attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.view_session_shortcut_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewSessionShortcutItemBinding binding = bind(root);
    AppMethodBeat.o(125868);
    return binding;
  }

  @NonNull
  public static ViewSessionShortcutItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(125869);
    // A null root is caught here because @NonNull is only an annotation, producing a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(125869);
      throw exception;
    } else {
      // The root itself is the text view, so there is no findViewById; a non-TextView root throws
      // ClassCastException.
      TextView textview = (TextView)rootView;
      // Both constructor arguments are the same object, so textview and getRoot() always return
      // one view.
      ViewSessionShortcutItemBinding binding = new ViewSessionShortcutItemBinding(textview, textview);
      AppMethodBeat.o(125869);
      return binding;
    }
  }
}
