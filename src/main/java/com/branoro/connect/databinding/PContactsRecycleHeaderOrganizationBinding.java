/*
 * Wraps the inflated organization header layout, whose root is a LinearLayout holding one
 * RecyclerView found by ID. Both inflate overloads end in bind, which looks up the child, builds
 * the immutable holder and returns it. The one-argument inflate passes no parent and does not
 * attach. Each static method and getRoot passes one number to AppMethodBeat.i on entry and the
 * same number to AppMethodBeat.o before each return or throw, including the failure path in bind.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsRecycleHeaderOrganizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView nodeTitle;

  private PContactsRecycleHeaderOrganizationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView nodeTitle) {
    this.rootView = rootView;
    this.nodeTitle = nodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(107760);
    LinearLayout root = rootView;
    AppMethodBeat.o(107760);
    return root;
  }

  @NonNull
  public static PContactsRecycleHeaderOrganizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(107751);
    PContactsRecycleHeaderOrganizationBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(107751);
    return binding;
  }

  @NonNull
  public static PContactsRecycleHeaderOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(107754);
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters and attaching happens explicitly below. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.p_contacts_recycle_header_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsRecycleHeaderOrganizationBinding binding = bind(root);
    AppMethodBeat.o(107754);
    return binding;
  }

  @NonNull
  public static PContactsRecycleHeaderOrganizationBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(107757);
    // Looks up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.node_title;
      RecyclerView nodeTitle = rootView.findViewById(id);
      if (nodeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, which is a
      // separate failure from a missing child.
      PContactsRecycleHeaderOrganizationBinding binding = new PContactsRecycleHeaderOrganizationBinding((LinearLayout) rootView, nodeTitle);
      AppMethodBeat.o(107757);
      return binding;
    }
    // Control reaches here only through the break, so id holds the ID whose lookup returned null.
    // getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e =new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(107757);
    throw e;
  }
}
