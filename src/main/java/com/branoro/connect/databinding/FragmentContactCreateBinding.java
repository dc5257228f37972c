/*
 * Binds the fragment_contact_create layout, whose root is a ScrollView, to typed references for
 * twelve required children. One of them, contact_group_ll_line, is an included layout wrapped in
 * its own ViewCommonLineMarginLeftBinding instead of being stored as a raw view. inflate creates
 * the tree and passes its root to bind. bind checks the children one by one in a fixed order and
 * builds the holder only when all are found, otherwise it throws naming the first missing one.
 * getRoot returns the ScrollView as a View. On every exit each public method calls AppMethodBeat.o
 * with the number of its AppMethodBeat.i call.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentContactCreateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView computerTv;

  @NonNull
  public final LinearLayout contactCommonLl;

  @NonNull
  public final LinearLayout contactComputerLl;

  @NonNull
  public final LinearLayout contactGroupLl;

  /**
   * Holds the nested binding for the included line view, so its own children are reached through
   * this object, not through a View field.
   */
  @NonNull
  public final ViewCommonLineMarginLeftBinding contactGroupLlLine;

  @NonNull
  public final LinearLayout contactOrganizationLl;

  @NonNull
  public final LinearLayout contactSessionLl;

  @NonNull
  public final LinearLayout containerOrganization;

  @NonNull
  public final TextView organizationTv;

  @NonNull
  public final TextView tvChooseTips;

  /**
   * Parameters follow the field order, which is also the lookup order in bind. A reordering must
   * keep the call in bind consistent.
   */
  private FragmentContactCreateBinding(@NonNull ScrollView rootView, @NonNull ImageView arrow,
      @NonNull CheckBox checkbox, @NonNull TextView computerTv,
      @NonNull LinearLayout contactCommonLl, @NonNull LinearLayout contactComputerLl,
      @NonNull LinearLayout contactGroupLl, @NonNull ViewCommonLineMarginLeftBinding contactGroupLlLine,
      @NonNull LinearLayout contactOrganizationLl, @NonNull LinearLayout contactSessionLl,
      @NonNull LinearLayout containerOrganization, @NonNull TextView organizationTv,
      @NonNull TextView tvChooseTips) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.checkbox = checkbox;
    this.computerTv = computerTv;
    this.contactCommonLl = contactCommonLl;
    this.contactComputerLl = contactComputerLl;
    this.contactGroupLl = contactGroupLl;
    this.contactGroupLlLine = contactGroupLlLine;
    this.contactOrganizationLl = contactOrganizationLl;
    this.contactSessionLl = contactSessionLl;
    this.containerOrganization = containerOrganization;
    this.organizationTv = organizationTv;
    this.tvChooseTips = tvChooseTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(56622);
    // Same instance as getRootLayout, returned under the ViewBinding View type.
    ScrollView root = getRootLayout();
    AppMethodBeat.o(56622);
    return root;
  }

  @NonNull
  public ScrollView getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentContactCreateBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(56619);
    // A null parent and false flag give a detached root with no parent-derived layout params.
    FragmentContactCreateBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(56619);
    return result;
  }

  @NonNull
  public static FragmentContactCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(56620);
    // The inflater is told not to attach, even when the caller asks for it. The parent only sets
    // layout params, and the manual addView below does any attaching. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentContactCreateBinding result = bind(root);
    AppMethodBeat.o(56620);
    return result;
  }

  @NonNull
  public static FragmentContactCreateBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(56621);
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming that view. Thirteen checks share one exit instead of thirteen throw sites.
    missingId: {
      // The order of these lookups decides which view is reported when several are missing. If
      // arrow and checkbox are both absent, only arrow is named, because the block exits at the
      // first break.
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.computer_tv;
      TextView computerTv = rootView.findViewById(R.id.computer_tv);
      if (computerTv == null) {
        break missingId;
      }

      id = R.id.contact_common_ll;
      LinearLayout contactCommonLl = rootView.findViewById(R.id.contact_common_ll);
      if (contactCommonLl == null) {
        break missingId;
      }

      id = R.id.contact_computer_ll;
      LinearLayout contactComputerLl = rootView.findViewById(R.id.contact_computer_ll);
      if (contactComputerLl == null) {
        break missingId;
      }

      id = R.id.contact_group_ll;
      LinearLayout contactGroupLl = rootView.findViewById(R.id.contact_group_ll);
      if (contactGroupLl == null) {
        break missingId;
      }

      id = R.id.contact_group_ll_line;
      // The include is first found as a plain View by its own id. The null check here covers only
      // that outer view, not the children the nested binding needs.
      View contactGroupLlLine = rootView.findViewById(R.id.contact_group_ll_line);
      if (contactGroupLlLine == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws leaves this
      // method directly and never reaches the error path below, so contact_organization_ll and the
      // later views are not checked.
      ViewCommonLineMarginLeftBinding binding_contactGroupLlLine = ViewCommonLineMarginLeftBinding.bind(contactGroupLlLine);

      id = R.id.contact_organization_ll;
      LinearLayout contactOrganizationLl = rootView.findViewById(R.id.contact_organization_ll);
      if (contactOrganizationLl == null) {
        break missingId;
      }

      id = R.id.contact_session_ll;
      LinearLayout contactSessionLl = rootView.findViewById(R.id.contact_session_ll);
      if (contactSessionLl == null) {
        break missingId;
      }

      id = R.id.container_organization;
      LinearLayout containerOrganization = rootView.findViewById(R.id.container_organization);
      if (containerOrganization == null) {
        break missingId;
      }

      id = R.id.organization_tv;
      TextView organizationTv = rootView.findViewById(R.id.organization_tv);
      if (organizationTv == null) {
        break missingId;
      }

      // tv_choose_tips is the last lookup. Reaching the constructor means all twelve children,
      // including the included layout, were found.
      id = R.id.tv_choose_tips;
      TextView tvChooseTips = rootView.findViewById(R.id.tv_choose_tips);
      if (tvChooseTips == null) {
        break missingId;
      }

      // The cast demands a ScrollView root. Another root type throws ClassCastException here after
      // every lookup has succeeded.
      FragmentContactCreateBinding binding = new FragmentContactCreateBinding((ScrollView) rootView,
          arrow, checkbox, computerTv, contactCommonLl, contactComputerLl, contactGroupLl,
          binding_contactGroupLlLine, contactOrganizationLl, contactSessionLl, containerOrganization,
          organizationTv, tvChooseTips);
      AppMethodBeat.o(56621);
      return binding;
    }
    // getResourceName maps the saved id to a name such as the package-qualified id entry, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for the missing view so callers see the same exception type
    // as for other binding failures in this package.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(56621);
    throw e;
  }
}
