/*
 * Binds the view_session_app_layout layout, a RelativeLayout root holding a RecyclerView, an image
 * view and a text view, to typed public fields. inflate(inflater) delegates to the three-argument
 * inflate, which inflates the layout, optionally attaches it and passes the root to bind. bind
 * resolves the three children in declaration order and builds the binding only when all are
 * present; otherwise it throws a NullPointerException with the missing id's resource name.
 * AppMethodBeat.i and AppMethodBeat.o calls with matching numbers bracket every exit path.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewSessionAppLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatImageView sessionAppLogo;

  @NonNull
  public final AppCompatTextView sessionAppNo;

  private ViewSessionAppLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull AppCompatImageView sessionAppLogo,
      @NonNull AppCompatTextView sessionAppNo) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.sessionAppLogo = sessionAppLogo;
    this.sessionAppNo = sessionAppNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(97305);
    // Null parent and false mean the returned root is detached and has no parent-derived layout
    // params.
    ViewSessionAppLayoutBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(97305);
    return binding;
  }

  @NonNull
  public static ViewSessionAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(97306);
    // attachToParent is applied after inflation through addView rather than by the inflater, which
    // requires a non-null parent whenever it is true.
    View root = inflater.inflate(R.layout.view_session_app_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewSessionAppLayoutBinding binding = bind(root);
    AppMethodBeat.o(97306);
    return binding;
  }

  @NonNull
  public static ViewSessionAppLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(97307);
    // Holds the id of the view being looked up, reported if it is missing
    int id;
    // Lookups run recycle_view, then session_app_logo, then session_app_no. Because id is
    // reassigned before each lookup, the exception always names the first child that is absent,
    // even if later ones are also absent.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.session_app_logo;
      AppCompatImageView sessionAppLogo = (AppCompatImageView) rootView.findViewById(id);
      if (sessionAppLogo == null) {
        break missingId;
      }

      id = R.id.session_app_no;
      AppCompatTextView sessionAppNo = (AppCompatTextView) rootView.findViewById(id);
      if (sessionAppNo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children are found, so a wrong
      // root type surfaces here as a ClassCastException.
      ViewSessionAppLayoutBinding viewSessionAppLayoutBinding = new ViewSessionAppLayoutBinding(
          (RelativeLayout) rootView, recycleView, sessionAppLogo, sessionAppNo);
      AppMethodBeat.o(97307);
      return viewSessionAppLayoutBinding;
    }
    // Reached only through a break, with id set to the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(97307);
    throw exception;
  }
}
