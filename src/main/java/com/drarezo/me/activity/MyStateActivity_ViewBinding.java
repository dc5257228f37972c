/*
 * Wires MyStateActivity's annotated fields and click handler to views found under a root view, and
 * undoes that wiring on unbind. Each of the four preset buttons is looked up, cast to McButton and
 * stored in the activity. Each view is also kept here so its listener can be removed later, and
 * every one forwards clicks to the same clickStateWork method. unbind may run once; a second call
 * throws.
 */
package com.drarezo.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarezo.session.widget.ChatEditText;
import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class MyStateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null value marks the bindings as already released.
   */
  private MyStateActivity target;

  private View viewStateWork;

  private View viewStateBusiness;

  private View viewStateVacation;

  private View viewStateMeet;

  @UiThread
  public MyStateActivity_ViewBinding(MyStateActivity target) {
    // Uses the window's decor view as the search root. The AppMethodBeat calls come after
    // this(...) because constructor delegation must be the first statement.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(126618);
  AppMethodBeat.o(126618);
  }

  @UiThread
  public MyStateActivity_ViewBinding(final MyStateActivity target, View source) {
    AppMethodBeat.i(126621);
    this.target = target;

    // The description string only feeds the error raised when the view is missing or of the wrong
    // type.
    target.chatEditText = Utils.findRequiredViewAsType(source, R.id.state_input, "field 'chatEditText'", ChatEditText.class);
    target.stateSizeTV = Utils.findRequiredViewAsType(source, R.id.state_size, "field 'stateSizeTV'", AppCompatTextView.class);
    // Found as a plain View first so the same reference can be cast into the field and kept in
    // viewStateWork for unbind. The same pattern repeats for the other three buttons.
    View view = Utils.findRequiredView(source, R.id.state_work, "field 'state_work' and method 'clickStateWork'");
    target.state_work = Utils.castView(view, R.id.state_work, "field 'state_work'", McButton.class);
    viewStateWork = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // gives one clickStateWork call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(130633);
        target.clickStateWork(p0);
      AppMethodBeat.o(130633);
    }
    });
    View view1 = Utils.findRequiredView(source, R.id.state_business, "field 'state_business' and method 'clickStateWork'");
    target.state_business = Utils.castView(view1, R.id.state_business, "field 'state_business'", McButton.class);
    viewStateBusiness = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(94473);
        target.clickStateWork(p0);
      AppMethodBeat.o(94473);
    }
    });
    View view2 = Utils.findRequiredView(source, R.id.state_vacation, "field 'state_vacation' and method 'clickStateWork'");
    target.state_vacation = Utils.castView(view2, R.id.state_vacation, "field 'state_vacation'", McButton.class);
    viewStateVacation = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(131220);
        target.clickStateWork(p0);
      AppMethodBeat.o(131220);
    }
    });
    View view3 = Utils.findRequiredView(source, R.id.state_meet, "field 'state_meet' and method 'clickStateWork'");
    target.state_meet = Utils.castView(view3, R.id.state_meet, "field 'state_meet'", McButton.class);
    viewStateMeet = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(93920);
        target.clickStateWork(p0);
      AppMethodBeat.o(93920);
    }
    });
    AppMethodBeat.o(126621);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(126623);
    MyStateActivity target = this.target;
    if (target == null) {
      // A second unbind call reaches this branch; the AppMethodBeat pair is closed before
      // throwing.
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(126623);
    throw exception;
  }
    // Cleared first so any later unbind fails fast instead of nulling the fields again.
    this.target = null;

    target.chatEditText = null;
    target.stateSizeTV = null;
    target.state_work = null;
    target.state_business = null;
    target.state_vacation = null;
    target.state_meet = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer reference the activity.
    viewStateWork.setOnClickListener(null);
    viewStateWork = null;
    viewStateBusiness.setOnClickListener(null);
    viewStateBusiness = null;
    viewStateVacation.setOnClickListener(null);
    viewStateVacation = null;
    viewStateMeet.setOnClickListener(null);
    viewStateMeet = null;
    AppMethodBeat.o(126623);
  }
}
