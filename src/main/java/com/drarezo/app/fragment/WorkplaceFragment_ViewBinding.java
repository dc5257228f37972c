/*
 * Fills WorkplaceFragment's view fields from a layout when the binding is constructed, and sets
 * them back to null in unbind. Each field is assigned in the constructor and cleared in unbind in
 * the same order. unbind may be called only once per binding.
 */
package com.drarezo.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.banner.BannerViewOne;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the thirteen required views of WorkplaceFragment. Most ids come from com.branoro.connect.R,
 * but pull_refresh_layout, recycle_view, indicator, empty_layout and empty_view come from
 * com.branoro.wrap.R. A missing view or one of the wrong type throws here.
 */
public class WorkplaceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null then marks the binding as cleared.
   */
  private WorkplaceFragment target;

  @UiThread
  public WorkplaceFragment_ViewBinding(WorkplaceFragment target, View source) {
    // AppMethodBeat.i and AppMethodBeat.o bracket the constructor with the same id. The pair is
    // repeated with a second id in unbind.
    AppMethodBeat.i(130134);
    this.target = target;

    // findRequiredViewAsType also checks the view's class. The plain findRequiredView calls below
    // only check that the view exists, so those fields take any View.
    target.bv_main = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bv_main'", BannerViewOne.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.pull_refresh_layout, "field 'pullRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_bv_guide = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.indicator, "field 'll_bv_guide'", LinearLayout.class);
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.fragment_app, "field 'appLayout'", LinearLayout.class);
    target.btnMore = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
    target.cateTitle = Utils.findRequiredView(source, R.id.cate_title, "field 'cateTitle'");
    target.normalTitle = Utils.findRequiredView(source, R.id.normal_title, "field 'normalTitle'");
    target.weexList = Utils.findRequiredViewAsType(source, R.id.weex_list, "field 'weexList'", LinearLayout.class);
    target.empty_layout = Utils.findRequiredView(source, com.branoro.wrap.R.id.empty_layout, "field 'empty_layout'");
    target.empty_view = Utils.findRequiredView(source, com.branoro.wrap.R.id.empty_view, "field 'empty_view'");
    target.banner_layout = Utils.findRequiredView(source, R.id.banner_layout, "field 'banner_layout'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    AppMethodBeat.o(130134);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(130135);
    WorkplaceFragment target = this.target;
    // A second call finds the target already null and throws. The closing trace call runs first,
    // so the pair stays matched even on this path.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(130135);
      throw exception;
    }
    // Clearing the reference before the fields means a failure below still leaves the binding
    // marked as cleared.
    this.target = null;

    // All thirteen fields are set to null, so the fragment keeps no references to the layout's
    // views after unbinding.
    target.bv_main = null;
    target.pullRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_bv_guide = null;
    target.appLayout = null;
    target.btnMore = null;
    target.cateTitle = null;
    target.normalTitle = null;
    target.weexList = null;
    target.empty_layout = null;
    target.empty_view = null;
    target.banner_layout = null;
    target.scrollView = null;
    AppMethodBeat.o(130135);
  }
}
