/*
 * Binds the department row of the organization list: a ConstraintLayout root with two image views,
 * a checkbox and two text views. inflate produces the layout and delegates to bind. bind resolves
 * the five children in order and builds the immutable binding, or throws a NullPointerException
 * naming the first absent ID. Each static method and getRoot passes one number to AppMethodBeat.i
 * on entry and the same number to AppMethodBeat.o before it returns or throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsRecycleItemOrganizationDeptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final McCheckBox checkbox;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView userCount;

  /**
   * Private; instances come only from bind, after all five lookups succeed.
   */
  private PContactsRecycleItemOrganizationDeptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull McCheckBox checkbox,
      @NonNull AppCompatImageView icon, @NonNull TextView name, @NonNull TextView userCount) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.checkbox = checkbox;
    this.icon = icon;
    this.name = name;
    this.userCount = userCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(120481);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(120481);
    return root;
  }

  @NonNull
  public static PContactsRecycleItemOrganizationDeptBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(120478);
    PContactsRecycleItemOrganizationDeptBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(120478);
    return binding;
  }

  @NonNull
  public static PContactsRecycleItemOrganizationDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(120479);
    // A parent, if given, only supplies layout parameters because attachToRoot is false;
    // attachToParent true requires that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.p_contacts_recycle_item_organization_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsRecycleItemOrganizationDeptBinding binding = bind(root);
    AppMethodBeat.o(120479);
    return binding;
  }

  @NonNull
  public static PContactsRecycleItemOrganizationDeptBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(120480);
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Example: if arrow and checkbox resolve but icon does not, id is left at R.id.icon and
    // control jumps past the return to the exception below. A layout change that drops or renames
    // any of these IDs shows up here when bind runs.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.checkbox;
      McCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.user_count;
      TextView userCount = rootView.findViewById(id);
      if (userCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      PContactsRecycleItemOrganizationDeptBinding binding = new PContactsRecycleItemOrganizationDeptBinding((ConstraintLayout) rootView, arrow, checkbox, icon, name, userCount);
      AppMethodBeat.o(120480);
      return binding;
    }
    // Reached only through break; getResourceName turns the numeric ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e =new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(120480);
    throw e;
  }
}
