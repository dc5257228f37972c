/*
 * Fills the view fields of a SessionCursorAdapter.ViewHolder from a row view, and clears them
 * again. The constructor looks up thirteen views by id in source and stores each one in the
 * matching field of the holder. Utils.findRequiredViewAsType throws if a view is missing or has
 * another type. unbind nulls those same fields and the stored target, so it works once per
 * binding; a second call throws IllegalStateException.
 */
package com.drarezo.session.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class SessionCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which marks the binding as cleared.
   */
  private SessionCursorAdapter.ViewHolder target;

  @UiThread
  public SessionCursorAdapter$ViewHolder_ViewBinding(SessionCursorAdapter.ViewHolder target,
      View source) {
    AppMethodBeat.i(34830);
    this.target = target;

    // The quoted field name is only used in the error message when the view is missing. The ids
    // come from several resource classes and match the holder's @BindView annotations.
    target.actionSelect = Utils.findRequiredViewAsType(source, R.id.action_select, "field 'actionSelect'", TextView.class);
    target.stickyTop = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.sticky_top, "field 'stickyTop'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.actionDelete = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.action_delete, "field 'actionDelete'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.messageItemIcon = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.message_item_icon, "field 'messageItemIcon'", ImageView.class);
    target.messageItemTitle = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.message_item_title, "field 'messageItemTitle'", TextView.class);
    target.messageItemSubtitle = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.message_item_subtitle, "field 'messageItemSubtitle'", EmojiconTextView.class);
    target.messageItemDate = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.message_item_date, "field 'messageItemDate'", TextView.class);
    // Looked up as a plain View, so no type check applies to this one.
    target.sessionHasNewMsg = Utils.findRequiredView(source, com.branoro.connect.R.id.session_has_new_msg, "field 'sessionHasNewMsg'");
    target.messageItemMute = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.message_item_mute, "field 'messageItemMute'", AppCompatImageView.class);
    target.surfaceLayout = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.surface_layout, "field 'surfaceLayout'", FrameLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.swipe, "field 'swipe'", SwipeLayout.class);
    AppMethodBeat.o(34830);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(34831);
    // Copied to a local so the field can be cleared while the views are still reachable through
    // the copy.
    SessionCursorAdapter.ViewHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      // Closes the trace opened at entry before throwing, so the AppMethodBeat enter and exit
      // calls stay paired.
      AppMethodBeat.o(34831);
      throw exception;
    } else {
      // Cleared first, so any later unbind call takes the exception branch above.
      this.target = null;

      target.actionSelect = null;
      target.stickyTop = null;
      target.remarkTv = null;
      target.actionDelete = null;
      target.checkbox = null;
      target.messageItemIcon = null;
      target.messageItemTitle = null;
      target.messageItemSubtitle = null;
      target.messageItemDate = null;
      target.sessionHasNewMsg = null;
      target.messageItemMute = null;
      target.surfaceLayout = null;
      target.swipe = null;
      AppMethodBeat.o(34831);
    }
  }
}
