/*
 * Binds the activity_group_manage layout, exposing three RelativeLayout containers and five
 * AppCompatTextView views as non-null public fields. The inflate overloads inflate the layout with
 * attaching turned off and may then add the root to a parent themselves before passing it to bind.
 * bind finds all eight children by id, one after another. It stops at the first one that is absent
 * and throws a NullPointerException with that view's resource name. The binding exists only if
 * every lookup succeeded. The instance holds no state beyond these references.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityGroupManageBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout in bind after every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView groupManagerInvite;

  @NonNull
  public final AppCompatTextView groupManagerMode;

  @NonNull
  public final AppCompatTextView groupSettingMemberNum;

  /**
   * inviteLayout, joinModeLayout and managerLayout are cast to RelativeLayout, so changing any of
   * those containers to another layout class breaks bind with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout inviteLayout;

  @NonNull
  public final RelativeLayout joinModeLayout;

  @NonNull
  public final RelativeLayout managerLayout;

  /**
   * Resolved through the id p_session_group_setting_member. Its type is AppCompatTextView, like
   * the other text fields here.
   */
  @NonNull
  public final AppCompatTextView pSessionGroupSettingMember;

  @NonNull
  public final AppCompatTextView transferTv;

  /**
   * Private. bind is the only caller, and it has null-checked all eight view arguments first.
   */
  private ActivityGroupManageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView groupManagerInvite, @NonNull AppCompatTextView groupManagerMode,
      @NonNull AppCompatTextView groupSettingMemberNum, @NonNull RelativeLayout inviteLayout,
      @NonNull RelativeLayout joinModeLayout, @NonNull RelativeLayout managerLayout,
      @NonNull AppCompatTextView pSessionGroupSettingMember, @NonNull AppCompatTextView transferTv) {
    this.rootView = rootView;
    this.groupManagerInvite = groupManagerInvite;
    this.groupManagerMode = groupManagerMode;
    this.groupSettingMemberNum = groupSettingMemberNum;
    this.inviteLayout = inviteLayout;
    this.joinModeLayout = joinModeLayout;
    this.managerLayout = managerLayout;
    this.pSessionGroupSettingMember = pSessionGroupSettingMember;
    this.transferTv = transferTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // AppMethodBeat.i and AppMethodBeat.o wrap each method body with a matching number, and this
    // getter does nothing else.
    AppMethodBeat.i(130366);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(130366);
    return root;
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(130362);
    ActivityGroupManageBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(130362);
    return binding;
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(130363);
    // The parent, when given, shapes the root's LayoutParams. Passing false keeps the return value
    // the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.activity_group_manage, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGroupManageBinding binding = bind(root);
    AppMethodBeat.o(130363);
    return binding;
  }

  @NonNull
  public static ActivityGroupManageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(130364);
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The checks run in declaration order. If group_setting_member_num and transfer_tv are both
      // missing, the third check breaks first and the message names group_setting_member_num. The
      // later ids are never looked up.
      id = R.id.group_manager_invite;
      AppCompatTextView groupManagerInvite = (AppCompatTextView) rootView.findViewById(id);
      if (groupManagerInvite == null) {
        break missingId;
      }

      id = R.id.group_manager_mode;
      AppCompatTextView groupManagerMode = (AppCompatTextView) rootView.findViewById(id);
      if (groupManagerMode == null) {
        break missingId;
      }

      id = R.id.group_setting_member_num;
      AppCompatTextView groupSettingMemberNum = (AppCompatTextView) rootView.findViewById(id);
      if (groupSettingMemberNum == null) {
        break missingId;
      }

      id = R.id.invite_layout;
      RelativeLayout inviteLayout = (RelativeLayout) rootView.findViewById(id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.join_mode_layout;
      RelativeLayout joinModeLayout = (RelativeLayout) rootView.findViewById(id);
      if (joinModeLayout == null) {
        break missingId;
      }

      id = R.id.manager_layout;
      RelativeLayout managerLayout = (RelativeLayout) rootView.findViewById(id);
      if (managerLayout == null) {
        break missingId;
      }

      id = R.id.p_session_group_setting_member;
      AppCompatTextView pSessionGroupSettingMember = (AppCompatTextView) rootView.findViewById(id);
      if (pSessionGroupSettingMember == null) {
        break missingId;
      }

      id = R.id.transfer_tv;
      AppCompatTextView transferTv = (AppCompatTextView) rootView.findViewById(id);
      if (transferTv == null) {
        break missingId;
      }

      // Only reached when none of the eight lookups returned null. The root cast to LinearLayout
      // can still throw if the layout's root is another type.
      ActivityGroupManageBinding binding = new ActivityGroupManageBinding((LinearLayout) rootView, groupManagerInvite, groupManagerMode, groupSettingMemberNum, inviteLayout, joinModeLayout, managerLayout, pSessionGroupSettingMember, transferTv);
      AppMethodBeat.o(130364);
      return binding;
    }
    // Reached through any break. id still holds the last assigned id, whose lookup failed, and
    // getResourceName expands it to a full resource name for the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    AppMethodBeat.o(130364);
    throw exception;
  }
}
