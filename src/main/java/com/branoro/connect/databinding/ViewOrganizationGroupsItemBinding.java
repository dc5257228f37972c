/*
 * Keeps typed references to the checkbox and the name TextView inside the
 * view_organization_groups_item layout. Each inflate overload produces a root view and hands it to
 * bind. bind resolves both children by id, then wraps them with the LinearLayout root, or throws
 * naming the child it could not find.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewOrganizationGroupsItemBinding implements ViewBinding {
  /**
   * Set only through bind, which casts its argument to LinearLayout after both lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView nameTv;

  private ViewOrganizationGroupsItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrganizationGroupsItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(123696);
    ViewOrganizationGroupsItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(123696);
    return binding;
  }

  @NonNull
  public static ViewOrganizationGroupsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(123698);
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which
    // bind needs; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.view_organization_groups_item, parent, false);
    // Calls addView on parent, so true here with a null parent fails before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewOrganizationGroupsItemBinding binding = bind(root);
    AppMethodBeat.o(123698);
    return binding;
  }

  @NonNull
  public static ViewOrganizationGroupsItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(123702);
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run checkbox first, then name_tv; if both are missing, the message names only
    // checkbox, since the first break ends the block.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      ViewOrganizationGroupsItemBinding binding = new ViewOrganizationGroupsItemBinding((LinearLayout) rootView, checkbox,
          nameTv);
      AppMethodBeat.o(123702);
      return binding;
    }
    // Reached only by a break, so id holds the last id assigned before it; getResourceName gives
    // its readable full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(123702);
    throw exception;
  }
}
