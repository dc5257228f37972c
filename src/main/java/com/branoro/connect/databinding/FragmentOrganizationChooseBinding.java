/*
 * Binds the fragment_organization_choose layout and exposes its pulldown ImageButton and
 * RecyclerView as non-null fields beside the LinearLayout root. Both inflate overloads lead into
 * bind. bind checks pulldown first, then recyclerView, and returns an instance only when both are
 * present; otherwise it throws a NullPointerException naming the first missing ID. The constructor
 * is private, so bind is the only way an instance is made.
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

public final class FragmentOrganizationChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton pulldown;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentOrganizationChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton pulldown, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pulldown = pulldown;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(59331);
    LinearLayout rootLayout = getRootLayout();
    AppMethodBeat.o(59331);
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizationChooseBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(59326);
    FragmentOrganizationChooseBinding fragmentOrganizationChooseBinding = inflate(inflater, null, false);
    AppMethodBeat.o(59326);
    return fragmentOrganizationChooseBinding;
  }

  /**
   * parent lets the inflater give the root layout params suited to that container, even though
   * attaching happens separately below. attachToParent must be false whenever parent is null, or
   * addView throws.
   */
  @NonNull
  public static FragmentOrganizationChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(59329);
    View root = inflater.inflate(R.layout.fragment_organization_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentOrganizationChooseBinding fragmentOrganizationChooseBinding = bind(root);
    AppMethodBeat.o(59329);
    return fragmentOrganizationChooseBinding;
  }

  @NonNull
  public static FragmentOrganizationChooseBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(59330);
    int id;
    // Because id is reassigned before each lookup, a missing pulldown is reported as R.id.pulldown
    // even when recyclerView is also absent, since the first failure breaks out at once.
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

      // rootView must be a LinearLayout, or this cast throws a ClassCastException instead of the
      // missing-view error.
      FragmentOrganizationChooseBinding fragmentOrganizationChooseBinding = new FragmentOrganizationChooseBinding((LinearLayout) rootView, pulldown, recyclerView);
      AppMethodBeat.o(59330);
      return fragmentOrganizationChooseBinding;
    }
    // Reached only through a break. The resource name turns the integer ID into a readable entry
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(59330);
    throw nullPointerException;
  }
}
