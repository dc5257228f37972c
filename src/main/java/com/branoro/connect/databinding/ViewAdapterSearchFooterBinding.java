/*
 * Binds the view_adapter_search_footer layout, whose root is a single TextView. bind performs no
 * lookups: after a null check it passes that one view as both rootView and footer. So getRoot()
 * and footer always return the same object.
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

public final class ViewAdapterSearchFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView footer;

  /**
   * Both arguments receive the same view from bind.
   */
  private ViewAdapterSearchFooterBinding(@NonNull TextView rootView, @NonNull TextView footer) {
    this.rootView = rootView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterSearchFooterBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(49281);
    // Detached inflation: with a null parent nothing is attached, so the caller places the root.
    ViewAdapterSearchFooterBinding viewAdapterSearchFooterBinding = inflate(inflater, null, false);
    AppMethodBeat.o(49281);
    return viewAdapterSearchFooterBinding;
  }

  @NonNull
  public static ViewAdapterSearchFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(49282);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_adapter_search_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterSearchFooterBinding viewAdapterSearchFooterBinding = bind(root);
    AppMethodBeat.o(49282);
    return viewAdapterSearchFooterBinding;
  }

  @NonNull
  public static ViewAdapterSearchFooterBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(49283);
    // A null root fails here with the message "rootView" instead of at the cast below.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(49283);
      throw nullPointerException;
    }

    // The same TextView is cast twice, so text set through footer changes the root itself.
    ViewAdapterSearchFooterBinding viewAdapterSearchFooterBinding = new ViewAdapterSearchFooterBinding((TextView) rootView, (TextView) rootView);
    AppMethodBeat.o(49283);
    return viewAdapterSearchFooterBinding;
  }
}
