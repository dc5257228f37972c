/*
 * Binds the activity_organization_group_chooser layout, a LinearLayout root with two
 * RelativeLayouts whose ids are group_by_contact and group_by_department, to typed fields. The
 * one-argument inflate delegates to the three-argument inflate, which inflates the layout,
 * attaches it to parent only if asked, and calls bind. bind looks up both children in order and
 * throws a NullPointerException naming the first id it cannot find. Only a binding with both
 * children set is returned.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityOrganizationGroupChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout groupByContact;

  @NonNull
  public final RelativeLayout groupByDepartment;

  /**
   * The constructor is private, so bind is the only way to build a binding, and it passes only
   * views it has found.
   */
  private ActivityOrganizationGroupChooserBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout groupByContact, @NonNull RelativeLayout groupByDepartment) {
    this.rootView = rootView;
    this.groupByContact = groupByContact;
    this.groupByDepartment = groupByDepartment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The getter returns the root unchanged, bracketed by a matching AppMethodBeat.i and
    // AppMethodBeat.o pair that shares its number.
    AppMethodBeat.i(98739);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(98739);
    return root;
  }

  @NonNull
  public static ActivityOrganizationGroupChooserBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(98729);
    ActivityOrganizationGroupChooserBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(98729);
    return binding;
  }

  @NonNull
  public static ActivityOrganizationGroupChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(98732);
    // Passing false leaves the view detached even when parent is given, while parent still
    // supplies layout params. The explicit addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_organization_group_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityOrganizationGroupChooserBinding binding = bind(root);
    AppMethodBeat.o(98732);
    return binding;
  }

  @NonNull
  public static ActivityOrganizationGroupChooserBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(98737);
    int id;
    // Each lookup writes id first. For example, if group_by_contact is found and
    // group_by_department is not, the break leaves id equal to R.id.group_by_department, and that
    // name goes into the exception message.
    missingId: {
      id = R.id.group_by_contact;
      RelativeLayout groupByContact = rootView.findViewById(R.id.group_by_contact);
      if (groupByContact == null) {
        break missingId;
      }
      id = R.id.group_by_department;
      RelativeLayout groupByDepartment = rootView.findViewById(R.id.group_by_department);
      if (groupByDepartment == null) {
        break missingId;
      }
      // The root is cast to LinearLayout without a check, so a root of another type throws
      // ClassCastException.
      ActivityOrganizationGroupChooserBinding binding = new ActivityOrganizationGroupChooserBinding((LinearLayout) rootView, groupByContact, groupByDepartment);
      AppMethodBeat.o(98737);
      return binding;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // This closes the bracket opened at the start of bind before the exception propagates.
    AppMethodBeat.o(98737);
    throw exception;
  }
}
