/*
 * Binds the view_adapter_search_no_user layout, a LinearLayout root with one required TextView.
 * Both inflate overloads hand the inflated root to bind. bind finds action_synchronous by id, then
 * builds the binding through the private constructor. If that view is absent, bind throws an
 * exception whose message carries the resource name of the missing id.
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

public final class ViewAdapterSearchNoUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionSynchronous;

  /**
   * Private, so a binding exists only once bind has found action_synchronous.
   */
  private ViewAdapterSearchNoUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionSynchronous) {
    this.rootView = rootView;
    this.actionSynchronous = actionSynchronous;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterSearchNoUserBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(55384);
    // Detached result: a null parent means the caller must add the root to a container.
    ViewAdapterSearchNoUserBinding viewAdapterSearchNoUserBinding = inflate(inflater, null, false);
    AppMethodBeat.o(55384);
    return viewAdapterSearchNoUserBinding;
  }

  @NonNull
  public static ViewAdapterSearchNoUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(55385);
    // When attachToParent is true, parent must be non-null, because the root is added with addView
    // after inflation.
    View root = inflater.inflate(R.layout.view_adapter_search_no_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterSearchNoUserBinding viewAdapterSearchNoUserBinding = bind(root);
    AppMethodBeat.o(55385);
    return viewAdapterSearchNoUserBinding;
  }

  @NonNull
  public static ViewAdapterSearchNoUserBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(55386);
    // The lookup records its id first, so a missing view can be reported by name.
    int id;
    // With a single lookup, a break can only mean action_synchronous was missing.
    missingId: {
      id = R.id.action_synchronous;
      TextView actionSynchronous = rootView.findViewById(id);
      if (actionSynchronous == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException.
      ViewAdapterSearchNoUserBinding viewAdapterSearchNoUserBinding = new ViewAdapterSearchNoUserBinding((LinearLayout) rootView, actionSynchronous);
      // This return and the throw below each close the AppMethodBeat pair opened on entry, using
      // the same number.
      AppMethodBeat.o(55386);
      return viewAdapterSearchNoUserBinding;
    }
    // getResourceName converts the numeric id still held in id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(55386);
    throw nullPointerException;
  }
}
