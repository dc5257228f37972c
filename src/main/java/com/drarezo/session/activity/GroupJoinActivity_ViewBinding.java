/*
 * Connects GroupJoinActivity's five view fields to their views by id and clears them again on
 * unbind. Every lookup is required, so a missing id or a view of the wrong type makes binding fail
 * instead of leaving a null field.
 */
package com.drarezo.session.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class GroupJoinActivity_ViewBinding implements Unbinder {
  private GroupJoinActivity target;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * can be found.
   */
  @UiThread
  public GroupJoinActivity_ViewBinding(GroupJoinActivity target) {
    this(target, target.getWindow().getDecorView());
    com.branoro.agent.trace.core.AppMethodBeat.i(103390);
    com.branoro.agent.trace.core.AppMethodBeat.o(103390);
  }

  /**
   * The quoted field name serves only as the label in the error raised if a view cannot be found
   * or cast.
   */
  @UiThread
  public GroupJoinActivity_ViewBinding(GroupJoinActivity target, View source) {
    com.branoro.agent.trace.core.AppMethodBeat.i(103391);
    this.target = target;

    target.groupHeadIv = Utils.findRequiredViewAsType(source, R.id.img_group_head, "field 'groupHeadIv'", ImageView.class);
    target.groupNameTv = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'groupNameTv'", TextView.class);
    target.startToGroupchatBtn = Utils.findRequiredViewAsType(source, R.id.start_to_groupchat, "field 'startToGroupchatBtn'", TextView.class);
    target.quitOrApplyBtn = Utils.findRequiredViewAsType(source, R.id.quit_or_apply, "field 'quitOrApplyBtn'", TextView.class);
    target.departGroupTip = Utils.findRequiredViewAsType(source, R.id.tv_depart_group_tip, "field 'departGroupTip'", TextView.class);
    com.branoro.agent.trace.core.AppMethodBeat.o(103391);
  }

  /**
   * Can run only once; a second call throws. Clearing target first marks the binding as used
   * before the fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    com.branoro.agent.trace.core.AppMethodBeat.i(103392);
    GroupJoinActivity target = this.target;
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      // The closing trace call comes before the throw so the method's i and o calls stay paired.
      com.branoro.agent.trace.core.AppMethodBeat.o(103392);
      throw e1;
    }
    this.target = null;

    target.groupHeadIv = null;
    target.groupNameTv = null;
    target.startToGroupchatBtn = null;
    target.quitOrApplyBtn = null;
    target.departGroupTip = null;
    com.branoro.agent.trace.core.AppMethodBeat.o(103392);
  }
}
