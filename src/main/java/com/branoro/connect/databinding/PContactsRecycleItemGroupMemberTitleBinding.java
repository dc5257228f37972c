/*
 * Binds a layout that consists of a single TextView with no children, so the binding holds only
 * the root. inflate creates the view and passes it to bind, which null-checks and casts it.
 * getRoot returns the view typed as TextView. Each static method and getRoot passes one number to
 * AppMethodBeat.i and the same number to AppMethodBeat.o, including before the throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsRecycleItemGroupMemberTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PContactsRecycleItemGroupMemberTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(63241);
    TextView root = rootView;
    AppMethodBeat.o(63241);
    return root;
  }

  @NonNull
  public static PContactsRecycleItemGroupMemberTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(63238);
    PContactsRecycleItemGroupMemberTitleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(63238);
    return binding;
  }

  @NonNull
  public static PContactsRecycleItemGroupMemberTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(63239);
    // attachToRoot is false, so the parent only provides layout parameters; addView below attaches
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.p_contacts_recycle_item_group_member_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsRecycleItemGroupMemberTitleBinding binding = bind(root);
    AppMethodBeat.o(63239);
    return binding;
  }

  @NonNull
  public static PContactsRecycleItemGroupMemberTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(63240);
    // The check is needed at run time because @NonNull is not enforced; the exception message
    // names the parameter.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(63240);
      throw e;
    }

    // Throws ClassCastException if the view is not a TextView. With no children to look up, no
    // missing-ID error can occur here.
    PContactsRecycleItemGroupMemberTitleBinding binding = new PContactsRecycleItemGroupMemberTitleBinding((TextView) rootView);
    AppMethodBeat.o(63240);
    return binding;
  }
}
