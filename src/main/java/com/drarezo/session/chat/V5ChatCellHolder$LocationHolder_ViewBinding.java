/*
 * Binds a LocationHolder's address, map and tip views plus the tipsGroup container from the cell
 * view, and nulls all four on unbind. All ids come from one R class. After unbind has run once,
 * target is null and further calls throw IllegalStateException.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class V5ChatCellHolder$LocationHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.LocationHolder target;

  @UiThread
  public V5ChatCellHolder$LocationHolder_ViewBinding(V5ChatCellHolder.LocationHolder target,
      View source) {
    AppMethodBeat.i(52885);
    this.target = target;

    // A missing view throws at its own lookup, leaving the fields looked up before it assigned.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // tipsGroup is looked up with no type check because the holder declares it as a plain View;
    // only its absence throws.
    target.tipsGroup = Utils.findRequiredView(source, R.id.tips_group, "field 'tipsGroup'");
    AppMethodBeat.o(52885);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(52886);
    V5ChatCellHolder.LocationHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(52886);
      throw exception;
    }
    this.target = null;

    target.address = null;
    target.map = null;
    target.tip = null;
    target.tipsGroup = null;
    AppMethodBeat.o(52886);
  }
}
