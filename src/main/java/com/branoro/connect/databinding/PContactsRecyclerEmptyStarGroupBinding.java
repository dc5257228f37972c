/*
 * Wraps a layout whose root is itself a TextView, so the binding has no child fields and getRoot
 * is the only view it exposes. bind only checks for a null root and casts it, and inflate passes
 * the freshly inflated root through that same path.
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

public final class PContactsRecyclerEmptyStarGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PContactsRecyclerEmptyStarGroupBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PContactsRecyclerEmptyStarGroupBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(119984);
    PContactsRecyclerEmptyStarGroupBinding viewBinding = inflate(inflater, null, false);
    AppMethodBeat.o(119984);
    return viewBinding;
  }

  @NonNull
  public static PContactsRecyclerEmptyStarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(119985);
    // The root is inflated unattached so that the TextView itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.p_contacts_recycler_empty_star_group, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsRecyclerEmptyStarGroupBinding psViewBinding = bind(root);
    AppMethodBeat.o(119985);
    return psViewBinding;
  }

  @NonNull
  public static PContactsRecyclerEmptyStarGroupBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(119986);
    // bind looks up no ids, so this null check is the only failure it reports. The message is the
    // parameter name rather than a resource name, and AppMethodBeat.o is called before the throw.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(119986);
      throw nullPointerException;
    }

    // A root that is not a TextView fails at this cast with ClassCastException.
    PContactsRecyclerEmptyStarGroupBinding psViewBinding2 = new PContactsRecyclerEmptyStarGroupBinding((TextView) rootView);
    AppMethodBeat.o(119986);
    return psViewBinding2;
  }
}
