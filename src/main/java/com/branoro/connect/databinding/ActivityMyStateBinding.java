/*
 * Binds the activity_my_state layout to typed fields, with a NestedScrollView as the root. The
 * children are four McButtons, a ChatEditText and an AppCompatTextView. The one-argument inflate
 * delegates to the three-argument form, which inflates the layout, optionally adds it to a parent,
 * and then calls bind. bind looks up the six children in a fixed order and throws a
 * NullPointerException naming the first absent id. That means a binding exists only when every
 * field can be filled.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.ChatEditText;
import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityMyStateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final McButton stateBusiness;

  @NonNull
  public final ChatEditText stateInput;

  @NonNull
  public final McButton stateMeet;

  @NonNull
  public final AppCompatTextView stateSize;

  @NonNull
  public final McButton stateVacation;

  @NonNull
  public final McButton stateWork;

  private ActivityMyStateBinding(@NonNull NestedScrollView rootView,
      @NonNull McButton stateBusiness, @NonNull ChatEditText stateInput, @NonNull McButton stateMeet,
      @NonNull AppCompatTextView stateSize, @NonNull McButton stateVacation,
      @NonNull McButton stateWork) {
    this.rootView = rootView;
    this.stateBusiness = stateBusiness;
    this.stateInput = stateInput;
    this.stateMeet = stateMeet;
    this.stateSize = stateSize;
    this.stateVacation = stateVacation;
    this.stateWork = stateWork;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The getter only returns the stored root, bracketed by a matching AppMethodBeat.i and
    // AppMethodBeat.o pair.
    AppMethodBeat.i(103775);
    NestedScrollView root = this.rootView;
    AppMethodBeat.o(103775);
    return root;
  }

  @NonNull
  public static ActivityMyStateBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(103768);
    ActivityMyStateBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(103768);
    return binding;
  }

  @NonNull
  public static ActivityMyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(103771);
    // Passing false here means the only attachment is the explicit addView below, and that runs
    // only when attachToParent is set. When it is set, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_my_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMyStateBinding binding = bind(root);
    AppMethodBeat.o(103771);
    return binding;
  }

  @NonNull
  public static ActivityMyStateBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(103773);
    int id;
    // id is reassigned before each lookup, so the error path reports the last id tried. For
    // example, if state_business and state_input are found but state_meet is not, the message
    // names R.id.state_meet, and state_size, state_vacation and state_work are never searched.
    missingId: {
      id = R.id.state_business;
      McButton stateBusiness = rootView.findViewById(R.id.state_business);
      if (stateBusiness == null) {
        break missingId;
      }
      id = R.id.state_input;
      ChatEditText stateInput = rootView.findViewById(R.id.state_input);
      if (stateInput == null) {
        break missingId;
      }
      id = R.id.state_meet;
      McButton stateMeet = rootView.findViewById(R.id.state_meet);
      if (stateMeet == null) {
        break missingId;
      }
      id = R.id.state_size;
      AppCompatTextView stateSize = rootView.findViewById(R.id.state_size);
      if (stateSize == null) {
        break missingId;
      }
      id = R.id.state_vacation;
      McButton stateVacation = rootView.findViewById(R.id.state_vacation);
      if (stateVacation == null) {
        break missingId;
      }
      id = R.id.state_work;
      McButton stateWork = rootView.findViewById(R.id.state_work);
      if (stateWork == null) {
        break missingId;
      }
      // The root is cast to NestedScrollView without a check, so a root of any other type throws
      // ClassCastException here.
      ActivityMyStateBinding binding = new ActivityMyStateBinding((NestedScrollView) rootView, stateBusiness, stateInput, stateMeet, stateSize, stateVacation, stateWork);
      AppMethodBeat.o(103773);
      return binding;
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows a readable id.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // This closes the bracket opened at the start of bind before the exception leaves the method.
    AppMethodBeat.o(103773);
    throw exception;
  }
}
