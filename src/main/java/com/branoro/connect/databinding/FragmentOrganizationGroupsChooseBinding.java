/*
 * Binds the fragment_organization_groups_choose layout, giving typed access to a pulldown
 * ImageButton and a RecyclerView under a LinearLayout root. The one-argument inflate calls the
 * three-argument form with no parent, and that form inflates the layout and passes the result to
 * bind. bind returns an instance only when every required child is found; otherwise it throws. All
 * fields are set once in the private constructor and never change afterwards.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentOrganizationGroupsChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton pulldown;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentOrganizationGroupsChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton pulldown, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pulldown = pulldown;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(101599);
    LinearLayout rootLayout = getRootLayout();
    AppMethodBeat.o(101599);
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no layout params yet and
   * must be added to a container by the caller.
   */
  @NonNull
  public static FragmentOrganizationGroupsChooseBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(101583);
    FragmentOrganizationGroupsChooseBinding fragmentOrganizationGroupsChooseBinding = inflate(inflater, null, false);
    AppMethodBeat.o(101583);
    return fragmentOrganizationGroupsChooseBinding;
  }

  /**
   * Inflating with attach set to false, then calling addView, still lets the inflater derive
   * layout params from parent. A true flag with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentOrganizationGroupsChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(101589);
    View root = inflater.inflate(R.layout.fragment_organization_groups_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentOrganizationGroupsChooseBinding fragmentOrganizationGroupsChooseBinding = bind(root);
    AppMethodBeat.o(101589);
    return fragmentOrganizationGroupsChooseBinding;
  }

  @NonNull
  public static FragmentOrganizationGroupsChooseBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(101596);
    int id;
    // The labeled block gives one failure exit. Each lookup first records its ID in id, so for
    // example a found pulldown and a missing recyclerView leave id as R.id.recyclerView for the
    // message.
    missingId: {
      id = R.id.pulldown;
      ImageButton pulldown = rootView.findViewById(R.id.pulldown);
      if (pulldown == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws a
      // ClassCastException here.
      FragmentOrganizationGroupsChooseBinding fragmentOrganizationGroupsChooseBinding = new FragmentOrganizationGroupsChooseBinding((LinearLayout) rootView, pulldown, recyclerView);
      AppMethodBeat.o(101596);
      return fragmentOrganizationGroupsChooseBinding;
    }
    // Turns the recorded ID into its full resource name so the NullPointerException message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(101596);
    throw nullPointerException;
  }
}
