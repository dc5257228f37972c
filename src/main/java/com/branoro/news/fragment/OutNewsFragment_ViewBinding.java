/*
 * Fills OutNewsFragment's view and string fields from an inflated layout and clears the view
 * fields again. The constructor looks each view up by id, then reads the strings from the source
 * view's resources. unbind nulls the view references and can only succeed once.
 */
package com.branoro.news.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.news.R;

public class OutNewsFragment_ViewBinding implements Unbinder {
  private OutNewsFragment target;

  @UiThread
  public OutNewsFragment_ViewBinding(OutNewsFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with an exception naming the field.
    target.lv_outnews = Utils.findRequiredViewAsType(source, R.id.lv_outnews, "field 'lv_outnews'", PullToRefreshListView.class);
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings come from the source view's context resources.
    target.no_data = res.getString(R.string.no_data);
    target.outnews_fdId = res.getString(R.string.outnews_fdId);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutNewsFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the string fields keep their values.
    target.lv_outnews = null;
    target.empty_layout = null;
    target.empty_tv = null;
  }
}
