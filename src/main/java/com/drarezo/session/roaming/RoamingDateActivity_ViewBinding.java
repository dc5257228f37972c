/*
 * ButterKnife view binding for RoamingDateActivity. It finds the calendar picker and the weekday
 * header row and writes them into the activity's fields, and unbind nulls them. The one-argument
 * constructor uses the window's decor view as the root, so it must run after setContentView, as
 * RoamingDateActivity.onCreate does before calling ButterKnife.bind.
 */
package com.drarezo.session.roaming;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.squareup.timessquare.CalendarPickerView;

public class RoamingDateActivity_ViewBinding implements Unbinder {
  private RoamingDateActivity target;

  @UiThread
  public RoamingDateActivity_ViewBinding(RoamingDateActivity target) {
    // Searches the whole window, which delegates to the two-argument constructor. Missing or
    // wrongly typed views make findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(103923);
    AppMethodBeat.o(103923);
  }

  @UiThread
  public RoamingDateActivity_ViewBinding(RoamingDateActivity target, View source) {
    AppMethodBeat.i(103925);
    this.target = target;

    target.datePickerView = Utils.findRequiredViewAsType(source, R.id.date_picker_view, "field 'datePickerView'", CalendarPickerView.class);
    target.dayNamesHeaderRow = Utils.findRequiredViewAsType(source, R.id.day_names_header_row, "field 'dayNamesHeaderRow'", LinearLayout.class);
    AppMethodBeat.o(103925);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(103928);
    RoamingDateActivity target = this.target;
    // After the first unbind target is null, so a repeated unbind throws rather than clearing the
    // fields twice.
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(103928);
      throw e1;
    }
    this.target = null;

    target.datePickerView = null;
    target.dayNamesHeaderRow = null;
    AppMethodBeat.o(103928);
  }
}
