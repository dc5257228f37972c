/*
 * Binds fragment_main_contacts: a LinearLayout root with five Buttons and a ProgressButton. bind
 * walks the six ids in a fixed order and stops at the first absent one, keeping it in id so the
 * thrown NullPointerException names it. On success all six views go to the private constructor.
 * Both inflate paths end in bind, so a layout missing any of these ids fails at inflation time,
 * not at the first use of a field.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.widget.ProgressButton;
import com.branoro.connect.R;

public final class FragmentMainContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLm;

  @NonNull
  public final Button btnOrganization;

  @NonNull
  public final Button btnTest1;

  @NonNull
  public final Button btnTest2;

  @NonNull
  public final Button btnTest3;

  /**
   * bind looks this view up with the ProgressButton type. Because findViewById's generic result is
   * cast on assignment, a view of another class under this id throws ClassCastException inside
   * bind.
   */
  @NonNull
  public final ProgressButton progressButton;

  private FragmentMainContactsBinding(@NonNull LinearLayout rootView, @NonNull Button btnLm,
      @NonNull Button btnOrganization, @NonNull Button btnTest1, @NonNull Button btnTest2,
      @NonNull Button btnTest3, @NonNull ProgressButton progressButton) {
    this.rootView = rootView;
    this.btnLm = btnLm;
    this.btnOrganization = btnOrganization;
    this.btnTest1 = btnTest1;
    this.btnTest2 = btnTest2;
    this.btnTest3 = btnTest3;
    this.progressButton = progressButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainContactsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(125576);FragmentMainContactsBinding binding = inflate(inflater, null, false);AppMethodBeat.o(125576);return binding;
  }

  @NonNull
  public static FragmentMainContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(125577);
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view, so the addView below adds it exactly once.
    View root = inflater.inflate(R.layout.fragment_main_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentMainContactsBinding binding = bind(root);AppMethodBeat.o(125577);return binding;
  }

  @NonNull
  public static FragmentMainContactsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(125579);
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The labeled block gives each lookup a single exit. A break jumps past the constructor call
    // to the code that reports whichever id was stored last.
    missingId: {
      id = R.id.btn_lm;
      Button btnLm = rootView.findViewById(R.id.btn_lm);
      if (btnLm == null) {
        break missingId;
      }

      id = R.id.btn_organization;
      Button btnOrganization = rootView.findViewById(R.id.btn_organization);
      if (btnOrganization == null) {
        break missingId;
      }

      id = R.id.btn_test1;
      Button btnTest1 = rootView.findViewById(R.id.btn_test1);
      if (btnTest1 == null) {
        break missingId;
      }

      id = R.id.btn_test2;
      Button btnTest2 = rootView.findViewById(R.id.btn_test2);
      if (btnTest2 == null) {
        break missingId;
      }

      id = R.id.btn_test3;
      Button btnTest3 = rootView.findViewById(R.id.btn_test3);
      if (btnTest3 == null) {
        break missingId;
      }

      id = R.id.progress_button;
      ProgressButton progressButton = rootView.findViewById(R.id.progress_button);
      if (progressButton == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root must be a LinearLayout for the cast
      // to succeed.
      FragmentMainContactsBinding binding = new FragmentMainContactsBinding((LinearLayout) rootView, btnLm,
          btnOrganization, btnTest1, btnTest2, btnTest3, progressButton);AppMethodBeat.o(125579);return binding;
    }
    // Only reached on a break; o(125579) is still called before the throw, pairing it with the
    // i(125579) at entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(125579);
    throw exception;
  }
}
