/*
 * Wraps the view_service_search layout, whose root is an McSearchView, in a binding with no child
 * lookups. The inflate overloads reach bind, which rejects a null root explicitly and then casts
 * it. As a result the search field and the root are the same object, and a root of any other type
 * fails with ClassCastException.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ViewServiceSearchBinding implements ViewBinding {
  @NonNull
  private final McSearchView rootView;

  @NonNull
  public final McSearchView search;

  private ViewServiceSearchBinding(@NonNull McSearchView rootView, @NonNull McSearchView search) {
    this.rootView = rootView;
    this.search = search;
  }

  @Override
  @NonNull
  public McSearchView getRoot() {
    AppMethodBeat.i(77115);
    McSearchView root = rootView;
    AppMethodBeat.o(77115);
    return root;
  }

  @NonNull
  public static ViewServiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(77112);
    ViewServiceSearchBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(77112);
    return result;
  }

  @NonNull
  public static ViewServiceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(77113);
    // attachToParent is applied by the addView below, never by the inflater, so bind always gets
    // the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.view_service_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewServiceSearchBinding result = bind(root);
    AppMethodBeat.o(77113);
    return result;
  }

  @NonNull
  public static ViewServiceSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(77114);
    // Unlike the sibling bindings there is no ID to name, so the message is just the parameter
    // name.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(77114);
      throw e;
    }

    // The root view is itself the search view.
    McSearchView search = (McSearchView) rootView;

    ViewServiceSearchBinding result = new ViewServiceSearchBinding((McSearchView) rootView, search);
    AppMethodBeat.o(77114);
    return result;
  }
}
