/*
 * Binds the activity_organization_dept_chooser layout, whose root is a LinearLayout, to six typed
 * fields. Five of them come from findViewById lookups, and llMain is the root itself. Both inflate
 * methods end in bind, which checks the looked-up children in order and throws a
 * NullPointerException naming the first missing id. Only a fully resolved set reaches the private
 * constructor.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityOrganizationDeptChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * incLine is kept as a plain View, so callers get no type-specific methods for it.
   */
  @NonNull
  public final View incLine;

  /**
   * llMain and the private rootView are the same object, as assigned in bind.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final Button ok;

  @NonNull
  public final RecyclerView selected;

  private ActivityOrganizationDeptChooserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confirmLayout, @NonNull FrameLayout container, @NonNull View incLine,
      @NonNull LinearLayout llMain, @NonNull Button ok, @NonNull RecyclerView selected) {
    this.rootView = rootView;
    this.confirmLayout = confirmLayout;
    this.container = container;
    this.incLine = incLine;
    this.llMain = llMain;
    this.ok = ok;
    this.selected = selected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(123800);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(123800);
    return root;
  }

  @NonNull
  public static ActivityOrganizationDeptChooserBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(123795);
    ActivityOrganizationDeptChooserBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(123795);
    return binding;
  }

  @NonNull
  public static ActivityOrganizationDeptChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(123796);
    // Inflation leaves the view detached, and attaching happens only through the addView below.
    // That path needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_organization_dept_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityOrganizationDeptChooserBinding binding = bind(root);
    AppMethodBeat.o(123796);
    return binding;
  }

  @NonNull
  public static ActivityOrganizationDeptChooserBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(123797);
    int id;
    // Each lookup stores its id first, so a break reports the view that was missing. For example,
    // if confirm_layout and container are found but inc_line is not, the message names
    // R.id.inc_line.
    missingId: {
      id = R.id.confirm_layout;
      LinearLayout confirmLayout = rootView.findViewById(R.id.confirm_layout);
      if (confirmLayout == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }
      id = R.id.inc_line;
      View incLine = rootView.findViewById(R.id.inc_line);
      if (incLine == null) {
        break missingId;
      }
      // llMain comes from the root instead of a lookup, so id is not changed here. A missing ok
      // right after it is still reported under R.id.ok.
      LinearLayout llMain = (LinearLayout) rootView;
      id = R.id.ok;
      Button ok = rootView.findViewById(R.id.ok);
      if (ok == null) {
        break missingId;
      }
      id = R.id.selected;
      RecyclerView selected = rootView.findViewById(R.id.selected);
      if (selected == null) {
        break missingId;
      }
      // rootView is cast to LinearLayout twice, once for llMain and once here. A root of another
      // type already throws ClassCastException at the first cast, before ok or selected are
      // searched.
      ActivityOrganizationDeptChooserBinding binding = new ActivityOrganizationDeptChooserBinding((LinearLayout) rootView, confirmLayout, container, incLine, llMain, ok, selected);
      AppMethodBeat.o(123797);
      return binding;
    }
    // This is reached only through a break, so id always holds one of the five looked-up ids.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(123797);
    throw exception;
  }
}
