/*
 * Binds the select-all row layout, a ConstraintLayout root holding an McCheckBox and a TextView,
 * to typed fields. Both inflate overloads funnel into bind, which finds checkbox and then title by
 * id. It fails with a NullPointerException naming the first one that is absent. The root is cast
 * only after both lookups succeed, so a root of the wrong type surfaces as ClassCastException
 * rather than as the missing-view error.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsRecycleOrganizationSelectAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final McCheckBox checkbox;

  @NonNull
  public final TextView title;

  private PContactsRecycleOrganizationSelectAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull McCheckBox checkbox, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PContactsRecycleOrganizationSelectAllBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(104607);
    PContactsRecycleOrganizationSelectAllBinding viewBinding = inflate(inflater, null, false);
    AppMethodBeat.o(104607);
    return viewBinding;
  }

  @NonNull
  public static PContactsRecycleOrganizationSelectAllBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(104611);
    // Inflating without attaching makes the returned view the layout root, which bind expects. The
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.p_contacts_recycle_organization_select_all, parent, false);
    // A null parent combined with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsRecycleOrganizationSelectAllBinding psViewBinding = bind(root);
    AppMethodBeat.o(104611);
    return psViewBinding;
  }

  @NonNull
  public static PContactsRecycleOrganizationSelectAllBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(104616);
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // If checkbox is found but title is not, id holds title's id at the break, so the message
      // names title rather than checkbox.
      id = R.id.checkbox;
      McCheckBox checkbox = (McCheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only once both children are non-null. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      PContactsRecycleOrganizationSelectAllBinding psViewBinding2 = new PContactsRecycleOrganizationSelectAllBinding((ConstraintLayout) rootView, checkbox,
          title);
      AppMethodBeat.o(104616);
      return psViewBinding2;
    }
    // id is the last one assigned before the break, which is the id that findViewById could not
    // resolve.
    String missingResourceName = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    AppMethodBeat.o(104616);
    throw nullPointerException;
  }
}
