/*
 * Wires V5MeActivity's fields and click handlers to views found under a root view, and undoes this
 * in unbind. The constructor looks up every field by id as a required view, then attaches
 * debouncing listeners to the header, state and QR-code views that call the activity's handlers.
 * It keeps those three views so unbind can detach them. Each method is bracketed by an
 * AppMethodBeat.i/o pair with a numeric id.
 */
package com.drarezo.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class V5MeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and used as the already-unbound check.
   */
  private V5MeActivity target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View headerView;
  private View stateView;
  private View qrcodeView;

  @UiThread
  public V5MeActivity_ViewBinding(V5MeActivity target) {
    // Uses the window's decor view as the root. Because this() must come first, the trace pair
    // below brackets no work.
    this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(66144);
AppMethodBeat.o(66144);
  }

  @UiThread
  public V5MeActivity_ViewBinding(final V5MeActivity target, View source) {
        AppMethodBeat.i(66146);
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that message.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.my_info_name, "field 'nameTV'", AppCompatTextView.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.my_info_head, "field 'headIV'", AppCompatImageView.class);
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.my_info_state, "field 'stateTV'", AppCompatTextView.class);
    target.sexTV = Utils.findRequiredViewAsType(source, R.id.my_info_sex, "field 'sexTV'", AppCompatTextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.my_info_phone, "field 'phoneTV'", AppCompatTextView.class);
    target.mailTV = Utils.findRequiredViewAsType(source, R.id.my_info_mail, "field 'mailTV'", AppCompatTextView.class);
    target.employeeTV = Utils.findRequiredViewAsType(source, R.id.my_info_employee, "field 'employeeTV'", AppCompatTextView.class);
    target.accountTV = Utils.findRequiredViewAsType(source, R.id.my_info_account, "field 'accountTV'", AppCompatTextView.class);
    target.empStatusTV = Utils.findRequiredViewAsType(source, R.id.my_info_emp_status, "field 'empStatusTV'", AppCompatTextView.class);
    target.positionList = Utils.findRequiredViewAsType(source, R.id.position_list, "field 'positionList'", RecyclerView.class);
    target.telLayout = Utils.findRequiredView(source, R.id.tel_layout, "field 'telLayout'");
    target.clAccountLayout = Utils.findRequiredView(source, R.id.clAccountLayout, "field 'clAccountLayout'");
    // This id comes from the com.branoro.wrap resource class, not com.branoro.connect.
    view = Utils.findRequiredView(source, com.branoro.wrap.R.id.header, "method 'clickHead'");
    headerView = view;
    // A second click arriving before the first has been dispatched is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                AppMethodBeat.i(35006);
        target.clickHead(p0);
                AppMethodBeat.o(35006);
      }
    });
    view = Utils.findRequiredView(source, R.id.state, "method 'clickState'");
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                AppMethodBeat.i(126613);
        target.clickState(p0);
                AppMethodBeat.o(126613);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode, "method 'clickQrcode'");
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                AppMethodBeat.i(72912);
        target.clickQrcode(p0);
                AppMethodBeat.o(72912);
      }
    });
AppMethodBeat.o(66146);
  }

  @Override
  @CallSuper
  public void unbind() {
        AppMethodBeat.i(66148);
    V5MeActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            // The trace exit is recorded before throwing, so the pair still closes on the error
            // path.
            AppMethodBeat.o(66148);
            throw e;
    }
    this.target = null;

    target.nameTV = null;
    target.headIV = null;
    target.stateTV = null;
    target.sexTV = null;
    target.phoneTV = null;
    target.mailTV = null;
    target.employeeTV = null;
    target.accountTV = null;
    target.empStatusTV = null;
    target.positionList = null;
    target.telLayout = null;
    target.clAccountLayout = null;

    // Detaching the listeners drops the views' references to the binding and the activity.
    headerView.setOnClickListener(null);
    headerView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
AppMethodBeat.o(66148);
  }
}
