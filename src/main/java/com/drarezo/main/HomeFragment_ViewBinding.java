/*
 * Binds HomeFragment's two view fields. The constructor finds each view in source by id, casts it
 * to the field's type and stores it; the quoted field name is used in the error if a view is
 * missing or has the wrong type. unbind clears both fields and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.drarezo.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.drarezo.widget.McViewPager;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    AppMethodBeat.i(46101);
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", McViewPager.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationViewEx.class);
    AppMethodBeat.o(46101);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(46102);
    HomeFragment target = this.target;
    // A null target means unbind already ran. The o call comes before the throw so that the trace
    // pair still closes.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(46102);
      throw exception;
    }
    this.target = null;

    target.viewpager = null;
    target.bottomNavigationView = null;
    AppMethodBeat.o(46102);
  }
}
