/*
 * Gives typed access to the views of the activity_contact_book_chooser layout. The one-argument
 * inflate calls the three-argument inflate with a null parent, and that method passes the inflated
 * root to bind. Every instance is therefore built by bind, which finds the confirm layout,
 * container, ok button and selected list by ID and stores them in final fields. The root must be a
 * LinearLayout, and it is kept both as rootView and as llMain.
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

public final class ActivityContactBookChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * This is the same object as rootView: bind casts the root itself and does not search for a
   * child.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final Button ok;

  @NonNull
  public final RecyclerView selected;

  private ActivityContactBookChooserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confirmLayout, @NonNull FrameLayout container,
      @NonNull LinearLayout llMain, @NonNull Button ok, @NonNull RecyclerView selected) {
    this.rootView = rootView;
    this.confirmLayout = confirmLayout;
    this.container = container;
    this.llMain = llMain;
    this.ok = ok;
    this.selected = selected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(124478);
    AppMethodBeat.o(124478);
    return rootView;
  }

  @NonNull
  public static ActivityContactBookChooserBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(124475);
    // With a null parent the inflater has no parent to build layout params from, so the root
    // element's own layout size attributes are not applied.
    ActivityContactBookChooserBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(124475);
    return result;
  }

  @NonNull
  public static ActivityContactBookChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(124476);
    // Passing false makes inflate return the inflated root, which bind needs, rather than the
    // parent. The parent still supplies layout params, and the root is attached by hand below.
    View root = inflater.inflate(R.layout.activity_contact_book_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityContactBookChooserBinding result = bind(root);
    AppMethodBeat.o(124476);
    return result;
  }

  @NonNull
  public static ActivityContactBookChooserBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(124477);
    int id;
    // id is set before each lookup, so after a break it holds the first view that was not found.
    // For example, if confirm_layout is found but container is not, the exception names container.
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      ActivityContactBookChooserBinding binding = new ActivityContactBookChooserBinding((LinearLayout) rootView, confirmLayout, container, llMain, ok, selected);

  AppMethodBeat.o(124477);
      return binding;
    }
    // Every break lands here. getResourceName turns the numeric ID into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
  AppMethodBeat.o(124477);
    throw e;
  }
}
