/*
 * Binds views from a fragment layout into fields of an AppFragment and clears them again on
 * unbind. The constructor looks up each view in source with Utils.findRequiredView or
 * findRequiredViewAsType, which fail if a view is missing or of the wrong type, and keeps the
 * target. unbind nulls the same fields and the stored target, so a second unbind throws
 * IllegalStateException. Both methods are wrapped in AppMethodBeat.i/o trace pairs.
 */
package com.drarezo.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.banner.BannerViewOne;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AppFragment_ViewBinding implements Unbinder {
  private AppFragment target;

  @UiThread
  public AppFragment_ViewBinding(AppFragment target, View source) {
    AppMethodBeat.i(39387);
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.bv_main = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bv_main'", BannerViewOne.class);
    // These ids come from com.branoro.wrap.R, not the imported com.branoro.connect.R. Switching the
    // qualifier would resolve them to different resources.
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.pull_refresh_layout, "field 'pullRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_bv_guide = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.indicator, "field 'll_bv_guide'", LinearLayout.class);
    target.manageButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'manageButton'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.btn_cancel, "field 'cancelBtn'", TextView.class);
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.fragment_app, "field 'appLayout'", LinearLayout.class);
    // These three are bound as plain Views, so no type check is made on them.
    target.btnMore = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
    target.cateTitle = Utils.findRequiredView(source, R.id.cate_title, "field 'cateTitle'");
    target.normalTitle = Utils.findRequiredView(source, R.id.normal_title, "field 'normalTitle'");
    AppMethodBeat.o(39387);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(39391);
    AppFragment target = this.target;
    // target is null only after an earlier unbind; the trace is closed before throwing so the
    // AppMethodBeat pair stays balanced.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(39391);
      throw exception;
    }
    // Clearing the target first makes any later unbind reach the check above.
    this.target = null;

    // Each field set in the constructor is nulled here; a field added to one list must also be
    // added to the other.
    target.appBarLayout = null;
    target.bv_main = null;
    target.pullRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_bv_guide = null;
    target.manageButton = null;
    target.cancelBtn = null;
    target.appLayout = null;
    target.btnMore = null;
    target.cateTitle = null;
    target.normalTitle = null;
    AppMethodBeat.o(39391);
  }
}
