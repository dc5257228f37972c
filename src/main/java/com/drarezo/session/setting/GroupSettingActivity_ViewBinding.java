/*
 * Binds the group settings screen's views into fields of a GroupSettingActivity, and attaches
 * debounced click listeners that forward each tap to the matching activity method. Construction
 * looks up every required id once, under a source view, and fails at once if one is missing. Every
 * view that gets a listener is also kept in a field of this binding, so that unbind can detach the
 * listener later. The binding works in one order: construct it once on the UI thread, then call
 * unbind at most once, after which the activity's bound fields are null.
 */
package com.drarezo.session.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.drarezo.widget.SettingOptionView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * An instance holds the activity and the clickable views from construction until unbind. Keep it
 * and call unbind when the activity's views are torn down.
 */
public class GroupSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null means the bindings are live. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private GroupSettingActivity target;

  /**
   * Each View field here holds a view that received a click listener. Some of them, such as
   * brcodeView and historyView, are click targets only and are never assigned to an activity
   * field, so this reference is the only way unbind can reach them.
   */
  private View managerLayoutView;

  private View editLayoutView;

  private View muteOptionView;

  private View brcodeView;

  private View cocoLayoutView;

  private View fileLayoutView;

  private View imageLayoutView;

  private View memberLayoutView;

  private View historyView;

  private View clearLocalView;

  private View complaintView;

  @UiThread
  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    // Using the window's decor view as the source searches the whole activity hierarchy. The
    // activity's content view must therefore already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(125284);
    AppMethodBeat.o(125284);
  }

  @UiThread
  public GroupSettingActivity_ViewBinding(final GroupSettingActivity target, View source) {
    // Each i call is paired with an o call that has the same id, on the method's exit path.
    AppMethodBeat.i(125285);
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted field name in the
    // message, when the id is absent or the view has another type. A layout edit that drops or
    // retypes one of these ids fails here at bind time rather than as a null later.
    target.groupNameTV = Utils.findRequiredViewAsType(source, R.id.group_setting_name, "field 'groupNameTV'", AppCompatTextView.class);
    target.groupIdTV = Utils.findRequiredViewAsType(source, R.id.group_setting_id, "field 'groupIdTV'", AppCompatTextView.class);
    target.iconIV = Utils
      .findRequiredViewAsType(source, R.id.group_setting_icon, "field 'iconIV'", AppCompatImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.groupHeadLayout = Utils.findRequiredViewAsType(source, R.id.group_setting_head_layout, "field 'groupHeadLayout'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", AppCompatTextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The description names both the field and the method, so a lookup error points at both uses.
    view = Utils.findRequiredView(source, R.id.group_setting_manager_layout, "field 'managerLayout' and method 'clickGroupManage'");
    target.managerLayout = Utils.castView(view, R.id.group_setting_manager_layout, "field 'managerLayout'", RelativeLayout.class);
    // Kept so unbind can remove this listener.
    managerLayoutView = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself. A
    // fast double tap therefore calls clickGroupManage once. The anonymous listener captures
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(31827);
        target.clickGroupManage(p0);
        AppMethodBeat.o(31827);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_setting_edit_layout, "field 'editLayout' and method 'clickGroupInfo'");
    target.editLayout = Utils.castView(view, R.id.group_setting_edit_layout, "field 'editLayout'", RelativeLayout.class);
    editLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(120103);
        target.clickGroupInfo(p0);
        AppMethodBeat.o(120103);
      }
    });
    target.starSwitch = Utils.findRequiredViewAsType(source, R.id.star_switch, "field 'starSwitch'", SettingOptionView.class);
    target.stickySwitch = Utils.findRequiredViewAsType(source, R.id.sticky_switch, "field 'stickySwitch'", SettingOptionView.class);
    target.muteSwitch = Utils.findRequiredViewAsType(source, R.id.mute_switch, "field 'muteSwitch'", SettingOptionView.class);
    // This id comes from the com.branoro.wrap R class, not the app's R, so the layout has to use
    // that module's id.
    target.memberRecyclerView = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.recycle_view, "field 'memberRecyclerView'", RecyclerView.class);
    target.memberNumTV = Utils.findRequiredViewAsType(source, R.id.group_setting_member_num, "field 'memberNumTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.group_mute_layout, "field 'muteOption' and method 'clickMessageSetting'");
    target.muteOption = Utils.castView(view, R.id.group_mute_layout, "field 'muteOption'", SettingOptionView.class);
    muteOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(109475);
        target.clickMessageSetting(p0);
        AppMethodBeat.o(109475);
      }
    });
    target.cocoTips = Utils.findRequiredView(source, R.id.p_session_group_coco_tips, "field 'cocoTips'");
    target.cocoSetting = Utils.findRequiredViewAsType(source, R.id.p_session_group_coco_setting, "field 'cocoSetting'", TextView.class);
    target.bulletinLayout = Utils.findRequiredViewAsType(source, R.id.bulletin_layout, "field 'bulletinLayout'", RelativeLayout.class);
    // This view is only a click target. It is found but never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.group_setting_brcode, "method 'clickBrcode'");
    brcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(105395);
        target.clickBrcode(p0);
        AppMethodBeat.o(105395);
      }
    });
    view = Utils.findRequiredView(source, R.id.coco_layout, "method 'clickCoco'");
    cocoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(49096);
        target.clickCoco(p0);
        AppMethodBeat.o(49096);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_layout, "method 'clickGroupFile'");
    fileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(52737);
        target.clickGroupFile(p0);
        AppMethodBeat.o(52737);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_layout, "method 'clickGroupImage'");
    imageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(50397);
        target.clickGroupImage(p0);
        AppMethodBeat.o(50397);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_member_layout, "method 'clickGroupMember'");
    memberLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(114811);
        target.clickGroupMember(p0);
        AppMethodBeat.o(114811);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_tv, "method 'clickHistory'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(115335);
        target.clickHistory(p0);
        AppMethodBeat.o(115335);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_local_tv, "method 'clickClear'");
    clearLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(102424);
        target.clickClear(p0);
        AppMethodBeat.o(102424);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_tv, "method 'clickComplaint'");
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(117459);
        target.clickComplaint(p0);
        AppMethodBeat.o(117459);
      }
    });
    // The o call closes the i call made at the start of this constructor; the delegating
    // constructor adds its own pair after this one returns.
    AppMethodBeat.o(125285);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(125287);
    GroupSettingActivity target = this.target;
    // A second unbind finds target already null and throws. The o call is made first so the trace
    // stays balanced on this exit too.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(125287);
      throw exception;
    }
    // Clearing this before anything else means any later unbind call takes the throwing branch
    // above.
    this.target = null;

    // After this point, activity code that reads these fields sees null, so it must not touch the
    // bound views after unbind.
    target.groupNameTV = null;
    target.groupIdTV = null;
    target.iconIV = null;
    target.appBarLayout = null;
    target.groupHeadLayout = null;
    target.toolbarTitle = null;
    target.button = null;
    target.managerLayout = null;
    target.editLayout = null;
    target.starSwitch = null;
    target.stickySwitch = null;
    target.muteSwitch = null;
    target.memberRecyclerView = null;
    target.memberNumTV = null;
    target.muteOption = null;
    target.cocoTips = null;
    target.cocoSetting = null;
    target.bulletinLayout = null;

    // Removing each listener drops the anonymous listener objects, which hold the activity through
    // target. The view reference is then cleared.
    managerLayoutView.setOnClickListener(null);
    managerLayoutView = null;
    editLayoutView.setOnClickListener(null);
    editLayoutView = null;
    muteOptionView.setOnClickListener(null);
    muteOptionView = null;
    brcodeView.setOnClickListener(null);
    brcodeView = null;
    cocoLayoutView.setOnClickListener(null);
    cocoLayoutView = null;
    fileLayoutView.setOnClickListener(null);
    fileLayoutView = null;
    imageLayoutView.setOnClickListener(null);
    imageLayoutView = null;
    memberLayoutView.setOnClickListener(null);
    memberLayoutView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    clearLocalView.setOnClickListener(null);
    clearLocalView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
    AppMethodBeat.o(125287);
  }
}
