/*
 * Binds the view_error_module_web layout to typed fields; its ConstraintLayout root also serves as
 * errorLayout. The inflate methods build the tree and hand its root to bind, which looks up
 * ic_web_error_reload and tv_web_error_reload by id; a missing id throws instead of returning a
 * binding.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewErrorModuleWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ImageView icWebErrorReload;

  @NonNull
  public final TextView tvWebErrorReload;

  private ViewErrorModuleWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorLayout, @NonNull ImageView icWebErrorReload,
      @NonNull TextView tvWebErrorReload) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.icWebErrorReload = icWebErrorReload;
    this.tvWebErrorReload = tvWebErrorReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(103398);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(103398);
    return root;
  }

  @NonNull
  public static ViewErrorModuleWebBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(103395);
    ViewErrorModuleWebBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(103395);
    return binding;
  }

  @NonNull
  public static ViewErrorModuleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(103396);
    // Inflated with attachToRoot false so that the layout's own root comes back. Attaching, when
    // asked, is done by addView, so bind still gets that root.
    View root = inflater.inflate(R.layout.view_error_module_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewErrorModuleWebBinding binding = bind(root);
    AppMethodBeat.o(103396);
    return binding;
  }

  @NonNull
  public static ViewErrorModuleWebBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(103397);
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The root itself is the error layout, so this cast has no id to check. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout errorLayout = (ConstraintLayout) rootView;

      id = R.id.ic_web_error_reload;
      ImageView icWebErrorReload = rootView.findViewById(id);
      if (icWebErrorReload == null) {
        break missingId;
      }

      id = R.id.tv_web_error_reload;
      TextView tvWebErrorReload = rootView.findViewById(id);
      if (tvWebErrorReload == null) {
        break missingId;
      }

      ViewErrorModuleWebBinding binding = new ViewErrorModuleWebBinding((ConstraintLayout) rootView, errorLayout, icWebErrorReload, tvWebErrorReload);
      AppMethodBeat.o(103397);
      return binding;
    }

    // Example: if ic_web_error_reload is found and tv_web_error_reload is not, id holds
    // R.id.tv_web_error_reload, and getResourceName turns it into the
    // package:id/tv_web_error_reload name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(103397);
    throw exception;
  }
}
