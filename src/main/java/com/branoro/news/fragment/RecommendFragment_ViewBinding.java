/*
 * Fills RecommendFragment's view and string fields from an inflated layout and clears the view
 * fields again. The constructor looks each view up by id and casts it where a type is given, then
 * reads the strings from the source view's resources. unbind nulls the view references and can
 * only succeed once.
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

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with an exception naming the field.
    target.lv_recommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lv_recommend'", PullToRefreshListView.class);
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.pages_fdId = res.getString(R.string.pages_fdId);
    // base_url is the prefix refreshPageResult puts on relative ad image paths.
    target.base_url = res.getString(R.string.base_url);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the strings stay set.
    target.lv_recommend = null;
    target.empty_layout = null;
    target.empty_tv = null;
  }
}
