/*
 * Connects PicViewerActivity's annotated fields, string and click handler to views found under a
 * root view, and clears those links on unbind. The one-argument constructor uses the activity
 * window's decor view as the root, and each required lookup throws if its view is missing.
 */
package com.branoro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.widget.HackyViewPager;
import com.branoro.connect.R;

public class PicViewerActivity_ViewBinding implements Unbinder {
  private PicViewerActivity target;

  private View actionMoreView;

  @UiThread
  public PicViewerActivity_ViewBinding(PicViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicViewerActivity_ViewBinding(final PicViewerActivity target, View source) {
    this.target = target;

    target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.photo_view_pager, "field 'photoViewPager'", HackyViewPager.class);
    target.pagerNum = Utils.findRequiredViewAsType(source, R.id.pager_number, "field 'pagerNum'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.photo_view_action_more, "field 'actionMore' and method 'clickActionMore'");
    target.actionMore = view;
    actionMoreView = view;
    // Drops taps arriving too close to a preceding one, so one burst of taps calls clickActionMore
    // once; each call is wrapped in AppMethodBeat enter and exit markers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(99470);
        target.clickActionMore();
        AppMethodBeat.o(99470);
      }
    });
    target.photo_viewer = source.getContext().getResources().getString(R.string.photo_viewer);
  }

  /**
   * A second call throws because target is already null; the exit marker is recorded before
   * throwing so each enter has a matching exit. The photo_viewer string field is left set.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(82674);
    PicViewerActivity target = this.target;
    if (target == null) {
        IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
        AppMethodBeat.o(82674);
        throw e1;
    }
    this.target = null;

    target.photoViewPager = null;
    target.pagerNum = null;
    target.actionMore = null;

    actionMoreView.setOnClickListener(null);
    actionMoreView = null;
    AppMethodBeat.o(82674);
  }
}
