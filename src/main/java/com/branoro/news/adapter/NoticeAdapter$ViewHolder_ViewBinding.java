/*
 * Attaches the tag, title and time TextViews of a NoticeAdapter.ViewHolder from an inflated row
 * and detaches them again. The constructor looks each view up by id; unbind nulls those fields and
 * the stored target. A second unbind therefore throws IllegalStateException.
 */
package com.branoro.news.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class NoticeAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by unbind; its null state marks the binding as already
   * released.
   */
  private NoticeAdapter.ViewHolder target;

  @UiThread
  public NoticeAdapter$ViewHolder_ViewBinding(NoticeAdapter.ViewHolder target, View source) {
    AppMethodBeat.i(6866);
    this.target = target;

    // Each lookup is required, so item_notice must hold all three ids with TextView types or
    // binding fails.
    target.item_notice_tag = Utils.findRequiredViewAsType(source, R.id.item_notice_tag, "field 'item_notice_tag'", TextView.class);
    target.item_notice_title = Utils.findRequiredViewAsType(source, R.id.item_notice_title, "field 'item_notice_title'", TextView.class);
    target.item_notice_time = Utils.findRequiredViewAsType(source, R.id.item_notice_time, "field 'item_notice_time'", TextView.class);
    AppMethodBeat.o(6866);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(6868);
    NoticeAdapter.ViewHolder target = this.target;
    if (target == null) {
      // The trace exit call comes before the throw so the matching i call is always closed.
      AppMethodBeat.o(6868);
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.item_notice_tag = null;
    target.item_notice_title = null;
    target.item_notice_time = null;
    AppMethodBeat.o(6868);
  }
}
