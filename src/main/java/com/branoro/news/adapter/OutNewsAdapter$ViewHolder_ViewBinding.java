/*
 * Attaches the four row views of an OutNewsAdapter.ViewHolder from an inflated row and releases
 * them later. The constructor finds each view by id and stores it on the holder. unbind nulls
 * those fields and the stored target, so calling it twice throws IllegalStateException.
 */
package com.branoro.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class OutNewsAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Null once unbind has run; unbind checks it to reject a repeated call.
   */
  private OutNewsAdapter.ViewHolder target;

  @UiThread
  public OutNewsAdapter$ViewHolder_ViewBinding(OutNewsAdapter.ViewHolder target, View source) {
    AppMethodBeat.i(778);
    this.target = target;

    // Required lookups fail if item_innews_outnews lacks any of the four ids or a view has another
    // class.
    target.item_icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", ImageView.class);
    target.item_tag = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'item_tag'", TextView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.item_time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'item_time'", TextView.class);
    AppMethodBeat.o(778);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(782);
    OutNewsAdapter.ViewHolder target = this.target;
    if (target == null) {
      AppMethodBeat.o(782);
      // The trace exit call precedes the throw so the i and o calls stay paired on this path too.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.item_icon = null;
    target.item_tag = null;
    target.item_title = null;
    target.item_time = null;
    AppMethodBeat.o(782);
  }
}
