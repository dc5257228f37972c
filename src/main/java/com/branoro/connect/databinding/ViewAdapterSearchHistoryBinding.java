/*
 * Binds the view_adapter_search_history layout, whose root is a TextView with no child fields.
 * inflate creates the tree and passes its root to bind. bind rejects null, casts the root and
 * stores it as the only reference, so getRoot() is the only way to reach the view.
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

public final class ViewAdapterSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Private; the only caller is bind, after its null check.
   */
  private ViewAdapterSearchHistoryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(33684);
    // A null parent and false leave the root unattached.
    ViewAdapterSearchHistoryBinding viewAdapterSearchHistoryBinding = inflate(inflater, null, false);
    AppMethodBeat.o(33684);
    return viewAdapterSearchHistoryBinding;
  }

  @NonNull
  public static ViewAdapterSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(33686);
    // attachToRoot is false even when attachToParent is true, and the manual addView then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_adapter_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterSearchHistoryBinding viewAdapterSearchHistoryBinding = bind(root);
    AppMethodBeat.o(33686);
    return viewAdapterSearchHistoryBinding;
  }

  @NonNull
  public static ViewAdapterSearchHistoryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(33687);
    // A null argument throws with the message "rootView", ahead of the cast.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(33687);
      throw nullPointerException;
    }

    // A root that is not a TextView fails here with ClassCastException.
    ViewAdapterSearchHistoryBinding viewAdapterSearchHistoryBinding = new ViewAdapterSearchHistoryBinding((TextView) rootView);
    AppMethodBeat.o(33687);
    return viewAdapterSearchHistoryBinding;
  }
}
