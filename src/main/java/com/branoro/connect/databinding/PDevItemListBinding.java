/*
 * Binds the dev list item layout, a ConstraintLayout root with add and delete buttons and a name
 * label, to typed fields. inflate creates the root and hands it to bind. bind finds btn_add,
 * btn_delete and name in that order and throws a NullPointerException naming the first id that is
 * absent. Each exit from the static methods closes the AppMethodBeat pair opened with the same
 * number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PDevItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView name;

  private PDevItemListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnDelete, @NonNull TextView name) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PDevItemListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(73906);
    PDevItemListBinding viewBinding = inflate(inflater, null, false);
    AppMethodBeat.o(73906);
    return viewBinding;
  }

  @NonNull
  public static PDevItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(73908);
    // Inflated unattached so the returned view is the ConstraintLayout root that bind expects. The
    // parent, if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.p_dev_item_list, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    PDevItemListBinding psViewBinding = bind(root);
    AppMethodBeat.o(73908);
    return psViewBinding;
  }

  @NonNull
  public static PDevItemListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(73912);
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first miss. If btn_add is present but btn_delete and name are both
      // absent, id holds btn_delete's id at the break, and the message names it.
      id = R.id.btn_add;
      Button btnAdd = (Button) rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = (Button) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // All three children were found. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast instead of producing a binding.
      PDevItemListBinding psViewBinding2 = new PDevItemListBinding((ConstraintLayout) rootView, btnAdd,
          btnDelete, name);
      AppMethodBeat.o(73912);
      return psViewBinding2;
    }
    // Only reached by a break, so id is the unresolved one, and its resource name comes from the
    // root's resources.
    String missingResourceName = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    AppMethodBeat.o(73912);
    throw nullPointerException;
  }
}
