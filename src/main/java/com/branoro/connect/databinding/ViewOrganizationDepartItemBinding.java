/*
 * Holds direct references to the checkbox, its surrounding FrameLayout and the name TextView of
 * the view_organization_depart_item layout, so callers do not search for them by id again. Both
 * inflate overloads end in bind, which looks up each required child by id. bind then either builds
 * the holder or throws with the name of the first child it could not find. getRoot hands back the
 * LinearLayout that bind received.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewOrganizationDepartItemBinding implements ViewBinding {
  /**
   * The layout root; bind casts whatever view it is given to LinearLayout, so a root of another
   * type fails with a ClassCastException, but only after all three children were found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FrameLayout flCheckbox;

  @NonNull
  public final TextView nameTv;

  private ViewOrganizationDepartItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull FrameLayout flCheckbox, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.flCheckbox = flCheckbox;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent from which to build layout params for the
   * root, and the caller must add the view with params of its own.
   */
  @NonNull
  public static ViewOrganizationDepartItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(99047);
    ViewOrganizationDepartItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(99047);
    return binding;
  }

  @NonNull
  public static ViewOrganizationDepartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(99050);
    // False is always passed here, so the parent only supplies layout params; attaching happens by
    // hand below, which keeps the returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.view_organization_depart_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewOrganizationDepartItemBinding binding = bind(root);
    AppMethodBeat.o(99050);
    return binding;
  }

  @NonNull
  public static ViewOrganizationDepartItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(99053);
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view not found; e.g.
    // with fl_checkbox absent, id ends as R.id.fl_checkbox and the already-found checkbox is
    // dropped.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.fl_checkbox;
      FrameLayout flCheckbox = rootView.findViewById(R.id.fl_checkbox);
      if (flCheckbox == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      ViewOrganizationDepartItemBinding binding = new ViewOrganizationDepartItemBinding((LinearLayout) rootView, checkbox,
          flCheckbox, nameTv);
      AppMethodBeat.o(99053);
      return binding;
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; the
    // o call with the same number is made before the throw, just as on the return path.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(99053);
    throw exception;
  }
}
