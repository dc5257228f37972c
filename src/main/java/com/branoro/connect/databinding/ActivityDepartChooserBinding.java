/*
 * Gives typed access to the views of the activity_depart_chooser layout. The root is a
 * LinearLayout, exposed as rootView and also as llMain, and it holds a confirm layout, a
 * container, an inc_line view, an ok button and a selected list. Both inflate methods pass the
 * inflated root to bind, the only path that constructs an instance. bind verifies each child by ID
 * and throws on the first one absent, so a returned binding never has a null field.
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

public final class ActivityDepartChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * Held only as a plain View; any more specific use needs a cast.
   */
  @NonNull
  public final View incLine;

  /**
   * Refers to the root itself, the same object getRoot returns, because bind casts rootView and
   * does no lookup for it.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final Button ok;

  @NonNull
  public final RecyclerView selected;

  private ActivityDepartChooserBinding(@NonNull LinearLayout rootView,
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
    AppMethodBeat.i(28966);
    AppMethodBeat.o(28966);
    return rootView;
  }

  @NonNull
  public static ActivityDepartChooserBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(28963);
    // A null parent with no attaching: nothing is added anywhere, and no parent-built layout
    // params are applied.
    ActivityDepartChooserBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(28963);
    return result;
  }

  @NonNull
  public static ActivityDepartChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(28964);
    // inflate is told not to attach, so it returns the new root that bind needs. addView below
    // performs the attach when asked.
    View root = inflater.inflate(R.layout.activity_depart_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityDepartChooserBinding result = bind(root);
    AppMethodBeat.o(28964);
    return result;
  }

  @NonNull
  public static ActivityDepartChooserBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(28965);
    int id;
    // Each lookup first stores its ID in id, so after a break id is the first view not found. With
    // confirm_layout, container and inc_line present but ok absent, the message names ok.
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

      // The cast needs a LinearLayout root; otherwise ClassCastException is thrown before the
      // later lookups run.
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

      // All five lookups succeeded here, so every constructor argument is non-null.
      ActivityDepartChooserBinding binding = new ActivityDepartChooserBinding((LinearLayout) rootView, confirmLayout, container, incLine, llMain, ok, selected);

  AppMethodBeat.o(28965);
      return binding;
    }
    // Only a break reaches this point. The resource name replaces the bare number in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
  AppMethodBeat.o(28965);
    throw e;
  }
}
