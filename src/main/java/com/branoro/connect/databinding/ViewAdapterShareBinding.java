/*
 * Binds the view_adapter_share layout, a LinearLayout root holding an icon image and a name text
 * view. Both inflate overloads pass the inflated root to bind. bind looks up icon and then name by
 * id, and either constructs the binding or throws naming the first missing id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Private; bind calls it only after both lookups have returned non-null views.
   */
  private ViewAdapterShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterShareBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(129350);
    // Null parent and false return a detached tree.
    ViewAdapterShareBinding viewAdapterShareBinding = inflate(inflater, null, false);
    AppMethodBeat.o(129350);
    return viewAdapterShareBinding;
  }

  @NonNull
  public static ViewAdapterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(129351);
    // attachToRoot stays false; with attachToParent true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.view_adapter_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterShareBinding viewAdapterShareBinding = bind(root);
    AppMethodBeat.o(129351);
    return viewAdapterShareBinding;
  }

  @NonNull
  public static ViewAdapterShareBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(129353);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // icon is checked before name, so if both are absent, the message names icon.
    missingId: {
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

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      ViewAdapterShareBinding viewAdapterShareBinding = new ViewAdapterShareBinding((LinearLayout) rootView, icon, name);
      AppMethodBeat.o(129353);
      return viewAdapterShareBinding;
    }
    // Reached only by a break, so id holds the first id whose lookup returned null;
    // getResourceName turns it into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(129353);
    throw nullPointerException;
  }
}
