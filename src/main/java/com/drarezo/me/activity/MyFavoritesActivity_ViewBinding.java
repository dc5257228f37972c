/*
 * Binds MyFavoritesActivity's view fields to views found by id and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each
 * required view under source, so a missing or wrongly typed view fails at bind time. unbind nulls
 * the target and every bound field, and a second call throws IllegalStateException.
 */
package com.drarezo.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class MyFavoritesActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private MyFavoritesActivity target;

  @UiThread
  public MyFavoritesActivity_ViewBinding(MyFavoritesActivity target) {
    // Delegates with the decor view so the whole window's view tree is searched.
    this(target, target.getWindow().getDecorView());
      AppMethodBeat.i(49703);
      AppMethodBeat.o(49703);
  }

  @UiThread
  public MyFavoritesActivity_ViewBinding(MyFavoritesActivity target, View source) {
      AppMethodBeat.i(49704);
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.favorites_recycler, "field 'mRefreshLayout'", PullToRefreshRecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, com.branoro.wrap.R.id.empty_layout, "field 'emptyLayout'");
    target.my_fav_del = Utils.findRequiredViewAsType(source, R.id.my_fav_del, "field 'my_fav_del'", TextView.class);
    target.my_fav_transfer = Utils.findRequiredViewAsType(source, R.id.my_fav_transfer, "field 'my_fav_transfer'", TextView.class);
    target.my_fav_bottom = Utils.findRequiredViewAsType(source, R.id.my_fav_bottom, "field 'my_fav_bottom'", RelativeLayout.class);
    AppMethodBeat.o(49704);
  }

  @Override
  @CallSuper
  public void unbind() {
      AppMethodBeat.i(49705);
    MyFavoritesActivity target = this.target;
    if (target == null) {
        IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
        AppMethodBeat.o(49705);
        throw e1;
    }
   

    // Cleared before the fields so that any later unbind call fails the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.emptyLayout = null;
    target.my_fav_del = null;
    target.my_fav_transfer = null;
    target.my_fav_bottom = null;
    AppMethodBeat.o(49705);
  }
}
