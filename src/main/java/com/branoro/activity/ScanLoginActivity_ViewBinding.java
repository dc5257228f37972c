/*
 * Connects ScanLoginActivity's login and cancel buttons to clickLogin and clickLoginCancel through
 * debouncing click listeners, and removes those listeners on unbind. It keeps the target and both
 * views so unbind can detach them, then nulls them. Because target is nulled, a second unbind
 * throws.
 */
package com.branoro.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class ScanLoginActivity_ViewBinding implements Unbinder {
  private ScanLoginActivity target;

  private View view1302;

  private View view1303;

  @UiThread
  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    // Uses the activity's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(92160);
    AppMethodBeat.o(92160);
  }

  @UiThread
  public ScanLoginActivity_ViewBinding(final ScanLoginActivity target, View source) {
    AppMethodBeat.i(92163);
    this.target = target;

    View view;
    // The description string names the bound method in the failure message if the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_mas_scan_login, "method 'clickLogin'");
    view1302 = view;
    // Debouncing drops a burst of rapid taps, so a double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(114364);
        target.clickLogin();
        AppMethodBeat.o(114364);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mas_scan_login_cancel, "method 'clickLoginCancel'");
    view1303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(50478);
        target.clickLoginCancel();
        AppMethodBeat.o(50478);
      }
    });
    AppMethodBeat.o(92163);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(92168);
    ScanLoginActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(92168);
      throw exception;
    }
    this.target = null;

    view1302.setOnClickListener(null);
    view1302 = null;
    view1303.setOnClickListener(null);
    view1303 = null;

    AppMethodBeat.o(92168);
  }
}
