/*
 * Binds AppStoreActivity's tab layout and view pager from a root view and clears them on unbind.
 * The one-argument constructor searches the window's decor view. unbind works once, because it
 * nulls target and a second call throws.
 */
package com.drarezo.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class AppStoreActivity_ViewBinding implements Unbinder {
  private AppStoreActivity target;

  @UiThread
  public AppStoreActivity_ViewBinding(AppStoreActivity target) {
    // The decor view must already hold the content view, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(70852);
    AppMethodBeat.o(70852);
  }

  @UiThread
  public AppStoreActivity_ViewBinding(AppStoreActivity target, View source) {
    AppMethodBeat.i(70853);
    this.target = target;

    // R here is com.branoro.wrap.R, which is why the pager id below is fully qualified.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // Throws if the view is missing or is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    AppMethodBeat.o(70853);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(70854);
    AppStoreActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(70854);
      throw e;
    }
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    AppMethodBeat.o(70854);
  }
}
