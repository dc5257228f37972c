/*
 * Binds the activity_my_pc layout, a LinearLayout root with two TextViews whose ids are clear and
 * search, to typed fields. The one-argument inflate hands off to the three-argument inflate, which
 * inflates the layout and passes the root to bind. Callers that already hold an inflated root can
 * call bind directly. bind finds each child by id and throws a NullPointerException naming the
 * first one it can't find, so the private constructor only ever receives non-null views.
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

public final class ActivityMyPcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView search;

  private ActivityMyPcBinding(@NonNull LinearLayout rootView, @NonNull TextView clear,
      @NonNull TextView search) {
    this.rootView = rootView;
    this.clear = clear;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Each method passes one number to AppMethodBeat.i on entry and the same number to
    // AppMethodBeat.o before every exit.
    AppMethodBeat.i(124856);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(124856);
    return root;
  }

  @NonNull
  public static ActivityMyPcBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(124853);
    ActivityMyPcBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(124853);
    return binding;
  }

  @NonNull
  public static ActivityMyPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(124854);
    // The parent is passed with attachToRoot false so the inflater can use it to build layout
    // params without attaching the view. Attaching happens by hand below, which keeps bind working
    // on the inflated root itself.
    View root = inflater.inflate(R.layout.activity_my_pc, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMyPcBinding binding = bind(root);
    AppMethodBeat.o(124854);
    return binding;
  }

  @NonNull
  public static ActivityMyPcBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(124855);
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the missing view. For
    // example, if clear is found and search is not, the message ends with the resource name of
    // R.id.search.
    missingId: {
      id = R.id.clear;
      TextView clear = rootView.findViewById(R.id.clear);
      if (clear == null) {
        break missingId;
      }
      id = R.id.search;
      TextView search = rootView.findViewById(R.id.search);
      if (search == null) {
        break missingId;
      }
      // The cast is not checked, so a root that is not a LinearLayout throws ClassCastException
      // here.
      ActivityMyPcBinding binding = new ActivityMyPcBinding((LinearLayout) rootView, clear, search);
      AppMethodBeat.o(124855);
      return binding;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(124855);
    throw exception;
  }
}
