/*
 * Connects GroupMemberActivity's member list, sidebar, selection list, confirm controls, empty
 * view and dialog text to their ids, then clears them all on unbind. Every lookup is required, so
 * a missing view or one of the wrong type stops binding at once instead of leaving a null field.
 */
package com.drarezo.session.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.Sidebar;

public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  /**
   * Searches the whole window by starting from its decor view.
   */
  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
    com.branoro.agent.trace.core.AppMethodBeat.i(96910);
    com.branoro.agent.trace.core.AppMethodBeat.o(96910);
  }

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target, View source) {
    com.branoro.agent.trace.core.AppMethodBeat.i(96914);
    this.target = target;

    target.groupMemberList = Utils.findRequiredViewAsType(source, R.id.group_member_list, "field 'groupMemberList'", PullToRefreshStickyListHeadersListView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", Sidebar.class);
    // These ids come from other modules' R classes, so the bound layout must contain views
    // declared there or binding fails.
    target.emptyLayout = Utils.findRequiredView(source, com.branoro.wrap.R.id.empty_layout, "field 'emptyLayout'");
    target.dialogTv = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.dialog_tv, "field 'dialogTv'", TextView.class);
    target.selected = Utils.findRequiredViewAsType(source, com.branoro.news.R.id.selected, "field 'selected'", RecyclerView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    // confirmLayout, like emptyLayout, is fetched as a plain View, so a view of any type with this
    // id is accepted.
    target.confirmLayout = Utils.findRequiredView(source, R.id.confirm_layout, "field 'confirmLayout'");
    com.branoro.agent.trace.core.AppMethodBeat.o(96914);
  }

  /**
   * Throws on a second call; target is dropped before the fields are nulled, and the trace exit
   * call comes before the throw so entries and exits stay paired.
   */
  @Override
  @CallSuper
  public void unbind() {
    com.branoro.agent.trace.core.AppMethodBeat.i(96916);
    GroupMemberActivity target = this.target;
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      com.branoro.agent.trace.core.AppMethodBeat.o(96916);
      throw e1;
    }
    this.target = null;

    target.groupMemberList = null;
    target.sidebar = null;
    target.emptyLayout = null;
    target.dialogTv = null;
    target.selected = null;
    target.ok = null;
    target.confirmLayout = null;
    com.branoro.agent.trace.core.AppMethodBeat.o(96916);
  }
}
