/*
 * Connects GroupManageActivity's annotated fields to views found by id under a source view, and
 * attaches debounced click listeners that forward to clickTransfer, clickGroupMember,
 * clickJoinMode and clickInvite. The constructor does every lookup at once. unbind reverses it by
 * nulling the target's fields and detaching each listener, and it may run only once.
 */
package com.drarezo.session.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.connect.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
  private GroupManageActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View manageLayoutView;

  private View inviteLayoutView;

  private View joinModeLayoutView;

  private View transferView;

  @UiThread
  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has the wrong view type, so a layout
    // mismatch fails at bind time rather than as a later null.
    target.memberNumTV = Utils.findRequiredViewAsType(source, R.id.group_setting_member_num, "field 'memberNumTV'", AppCompatTextView.class);
    target.modeTV = Utils.findRequiredViewAsType(source, R.id.group_manager_mode, "field 'modeTV'", AppCompatTextView.class);
    target.inviteTV = Utils.findRequiredViewAsType(source, R.id.group_manager_invite, "field 'inviteTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.transfer_tv, "field 'transferTV' and method 'clickTransfer'");
    target.transferTV = Utils.castView(view, R.id.transfer_tv, "field 'transferTV'", AppCompatTextView.class);
    transferView = view;
    // Debouncing drops a click that follows another too closely, so rapid taps do not open two
    // screens or sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTransfer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_layout, "field 'manageLayout' and method 'clickGroupMember'");
    target.manageLayout = view;
    manageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGroupMember(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_mode_layout, "field 'joinModeLayout' and method 'clickJoinMode'");
    target.joinModeLayout = view;
    joinModeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJoinMode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_layout, "field 'inviteLayout' and method 'clickInvite'");
    target.inviteLayout = view;
    inviteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInvite(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManageActivity target = this.target;
    // A second call fails, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberNumTV = null;
    target.modeTV = null;
    target.inviteTV = null;
    target.transferTV = null;
    target.manageLayout = null;
    target.joinModeLayout = null;
    target.inviteLayout = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    transferView.setOnClickListener(null);
    transferView = null;
    manageLayoutView.setOnClickListener(null);
    manageLayoutView = null;
    joinModeLayoutView.setOnClickListener(null);
    joinModeLayoutView = null;
    inviteLayoutView.setOnClickListener(null);
    inviteLayoutView = null;
  }
}
