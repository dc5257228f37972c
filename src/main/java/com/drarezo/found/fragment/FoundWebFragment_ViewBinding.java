/*
 * Binds seven views of FoundWebFragment from the inflated view and clears them on unbind. Ids come
 * from three resource classes: container from com.branoro.news.R, loading_layout from
 * com.branoro.wrap.R and the rest from com.branoro.connect.R, so changing a layout id means
 * changing the matching reference here. A missing view or a view of another type makes the lookup
 * throw.
 */
package com.drarezo.found.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class FoundWebFragment_ViewBinding implements Unbinder {
  private FoundWebFragment target;

  @UiThread
  public FoundWebFragment_ViewBinding(FoundWebFragment target, View source) {
    AppMethodBeat.i(47239);
    this.target = target;

    target.drag_layout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'drag_layout'", RelativeLayout.class);
    target.loading_tv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'loading_tv'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, com.branoro.news.R.id.container, "field 'container'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // loadingLayout and mc_common_title_rl are plain View fields, so they use findRequiredView
    // with no type check.
    target.loadingLayout = Utils.findRequiredView(source, com.branoro.wrap.R.id.loading_layout, "field 'loadingLayout'");
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", MaterialProgressBar.class);
    target.mc_common_title_rl = Utils.findRequiredView(source, R.id.mc_common_title_rl, "field 'mc_common_title_rl'");
    AppMethodBeat.o(47239);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(47241);
    FoundWebFragment target = this.target;
    if (target == null) {
      IllegalStateException localIllegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(47241);
      throw localIllegalStateException;
    }
    // Nulling target before the fields means a second unbind reaches the check above and throws
    // "Bindings already cleared."
    this.target = null;

    target.drag_layout = null;
    target.loading_tv = null;
    target.container = null;
    target.progress_bar = null;
    target.loadingLayout = null;
    target.loadingPb = null;
    target.mc_common_title_rl = null;
    AppMethodBeat.o(47241);
  }
}
