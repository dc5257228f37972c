/*
 * Gives typed access to the views of the activity_contact_chooser layout. Both inflate methods end
 * in bind. bind checks each required child by ID in a fixed order and fails on the first one that
 * is absent, so a returned binding has every field set. The fields are the confirm layout,
 * container, the inc_line view, the ok button and the selected list. The root view must be a
 * LinearLayout, and it doubles as llMain.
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

public final class ActivityContactChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed only as View, so widget-specific calls on it need a cast by the caller.
   */
  @NonNull
  public final View incLine;

  /**
   * The same object as rootView and getRoot(), taken from a cast of the root and not from a
   * lookup.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final Button ok;

  @NonNull
  public final RecyclerView selected;

  private ActivityContactChooserBinding(@NonNull LinearLayout rootView,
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
    AppMethodBeat.i(96649);
    AppMethodBeat.o(96649);
    return rootView;
  }

  @NonNull
  public static ActivityContactChooserBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(96645);
    // A null parent with attachToParent false means no layout params come from a parent, and
    // nothing is added to a parent.
    ActivityContactChooserBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(96645);
    return result;
  }

  @NonNull
  public static ActivityContactChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(96647);
    // The false argument keeps inflate returning the new root instead of the parent. Attaching is
    // done by the explicit addView when requested.
    View root = inflater.inflate(R.layout.activity_contact_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityContactChooserBinding result = bind(root);
    AppMethodBeat.o(96647);
    return result;
  }

  @NonNull
  public static ActivityContactChooserBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(96648);
    int id;
    // Lookups run in the order confirm_layout, container, inc_line, ok, selected. id is updated
    // before each one, so a break reports the first missing view, for example inc_line when the
    // first two exist.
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

      // rootView is cast twice: once here for the root field, and once earlier for llMain. A
      // non-LinearLayout root throws ClassCastException.
      ActivityContactChooserBinding binding = new ActivityContactChooserBinding((LinearLayout) rootView, confirmLayout, container, incLine, llMain, ok, selected);

  AppMethodBeat.o(96648);
      return binding;
    }
    // Reached only through a break. The resource name of the failing ID makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
  AppMethodBeat.o(96648);
    throw e;
  }
}
