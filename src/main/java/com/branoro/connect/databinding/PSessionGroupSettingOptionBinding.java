/*
 * Holds typed references to the views of the p_session_group_setting_option layout, so callers
 * need not look them up by ID. Either inflate overload builds the view tree and hands it to bind.
 * bind finds sixteen child views by ID under a NestedScrollView root and passes them, with the
 * root, to the private constructor. bind throws a NullPointerException naming the first ID it
 * cannot find, so a binding exists only when every view was found. Each public method brackets its
 * work with AppMethodBeat.i and AppMethodBeat.o calls carrying the same number, and calls o on
 * every path out, the throw included.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.SettingOptionTextView;
import com.drarezo.widget.McButton;
import com.drarezo.widget.SettingOptionView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionGroupSettingOptionBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; bind supplies it by
   * casting the view it was given.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final and set once in the constructor from a view that bind found under
   * the root, so none is null for the life of the binding.
   */
  @NonNull
  public final McButton button;

  @NonNull
  public final SettingOptionTextView clearLocalTv;

  @NonNull
  public final SettingOptionTextView complaintTv;

  @NonNull
  public final RelativeLayout groupMemberLayout;

  @NonNull
  public final SettingOptionView groupMuteLayout;

  @NonNull
  public final RelativeLayout groupSettingEditLayout;

  @NonNull
  public final RelativeLayout groupSettingManagerLayout;

  @NonNull
  public final SettingOptionTextView groupSettingMemberNum;

  @NonNull
  public final SettingOptionTextView historyTv;

  @NonNull
  public final SettingOptionView muteSwitch;

  @NonNull
  public final TextView pSessionGroupCocoSetting;

  @NonNull
  public final LinearLayout pSessionGroupCocoTips;

  @NonNull
  public final AppCompatTextView pSessionGroupSettingMember;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SettingOptionView starSwitch;

  @NonNull
  public final SettingOptionView stickySwitch;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PSessionGroupSettingOptionBinding(@NonNull NestedScrollView rootView,
      @NonNull McButton button, @NonNull SettingOptionTextView clearLocalTv,
      @NonNull SettingOptionTextView complaintTv, @NonNull RelativeLayout groupMemberLayout,
      @NonNull SettingOptionView groupMuteLayout,
      @NonNull RelativeLayout groupSettingEditLayout,
      @NonNull RelativeLayout groupSettingManagerLayout,
      @NonNull SettingOptionTextView groupSettingMemberNum,
      @NonNull SettingOptionTextView historyTv, @NonNull SettingOptionView muteSwitch,
      @NonNull TextView pSessionGroupCocoSetting, @NonNull LinearLayout pSessionGroupCocoTips,
      @NonNull AppCompatTextView pSessionGroupSettingMember, @NonNull RecyclerView recycleView,
      @NonNull SettingOptionView starSwitch, @NonNull SettingOptionView stickySwitch) {
    this.rootView = rootView;
    this.button = button;
    this.clearLocalTv = clearLocalTv;
    this.complaintTv = complaintTv;
    this.groupMemberLayout = groupMemberLayout;
    this.groupMuteLayout = groupMuteLayout;
    this.groupSettingEditLayout = groupSettingEditLayout;
    this.groupSettingManagerLayout = groupSettingManagerLayout;
    this.groupSettingMemberNum = groupSettingMemberNum;
    this.historyTv = historyTv;
    this.muteSwitch = muteSwitch;
    this.pSessionGroupCocoSetting = pSessionGroupCocoSetting;
    this.pSessionGroupCocoTips = pSessionGroupCocoTips;
    this.pSessionGroupSettingMember = pSessionGroupSettingMember;
    this.recycleView = recycleView;
    this.starSwitch = starSwitch;
    this.stickySwitch = stickySwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that bind was called with, not a copy or a wrapper.
    return rootView;
  }

  /**
   * Passes no parent and false, so the root gets no layout params from a container and the addView
   * branch is never reached from here.
   */
  @NonNull
  public static PSessionGroupSettingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(66910);
    PSessionGroupSettingOptionBinding viewBinding = inflate(inflater, null, false);
    AppMethodBeat.o(66910);
    return viewBinding;
  }

  @NonNull
  public static PSessionGroupSettingOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(66911);
    // attachToRoot is always false so that inflate returns the layout root rather than the parent,
    // which is what bind needs; parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.p_session_group_setting_option, parent, false);
    // Attaching is done by hand, and a true attachToParent needs a non-null parent because addView
    // is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionGroupSettingOptionBinding viewBinding = bind(root);
    AppMethodBeat.o(66911);
    return viewBinding;
  }

  @NonNull
  public static PSessionGroupSettingOptionBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(66912);
    // On the first missing view, break out with its ID to report it below.
    int id;
    // id always holds the ID currently being looked up, so after a break it names the missing
    // view. The lookups run in a fixed order, so when both button and clear_local_tv are absent,
    // button is the one reported.
    missingId: {
      id = R.id.button;
      McButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clear_local_tv;
      SettingOptionTextView clearLocalTv = rootView.findViewById(id);
      if (clearLocalTv == null) {
        break missingId;
      }

      id = R.id.complaint_tv;
      SettingOptionTextView complaintTv = rootView.findViewById(id);
      if (complaintTv == null) {
        break missingId;
      }

      id = R.id.group_member_layout;
      RelativeLayout groupMemberLayout = rootView.findViewById(id);
      if (groupMemberLayout == null) {
        break missingId;
      }

      id = R.id.group_mute_layout;
      SettingOptionView groupMuteLayout = rootView.findViewById(id);
      if (groupMuteLayout == null) {
        break missingId;
      }

      id = R.id.group_setting_edit_layout;
      RelativeLayout groupSettingEditLayout = rootView.findViewById(id);
      if (groupSettingEditLayout == null) {
        break missingId;
      }

      id = R.id.group_setting_manager_layout;
      RelativeLayout groupSettingManagerLayout = rootView.findViewById(id);
      if (groupSettingManagerLayout == null) {
        break missingId;
      }

      id = R.id.group_setting_member_num;
      SettingOptionTextView groupSettingMemberNum = rootView.findViewById(id);
      if (groupSettingMemberNum == null) {
        break missingId;
      }

      id = R.id.history_tv;
      SettingOptionTextView historyTv = rootView.findViewById(id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.mute_switch;
      SettingOptionView muteSwitch = rootView.findViewById(id);
      if (muteSwitch == null) {
        break missingId;
      }

      id = R.id.p_session_group_coco_setting;
      TextView pSessionGroupCocoSetting = rootView.findViewById(id);
      if (pSessionGroupCocoSetting == null) {
        break missingId;
      }

      id = R.id.p_session_group_coco_tips;
      LinearLayout pSessionGroupCocoTips = rootView.findViewById(id);
      if (pSessionGroupCocoTips == null) {
        break missingId;
      }

      id = R.id.p_session_group_setting_member;
      AppCompatTextView pSessionGroupSettingMember = rootView.findViewById(id);
      if (pSessionGroupSettingMember == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.star_switch;
      SettingOptionView starSwitch = rootView.findViewById(id);
      if (starSwitch == null) {
        break missingId;
      }

      id = R.id.sticky_switch;
      SettingOptionView stickySwitch = rootView.findViewById(id);
      if (stickySwitch == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, so a root of another type raises
      // ClassCastException after all sixteen lookups have succeeded.
      PSessionGroupSettingOptionBinding returnedViewBinding = new PSessionGroupSettingOptionBinding((NestedScrollView) rootView, button, clearLocalTv, complaintTv, groupMemberLayout, groupMuteLayout, groupSettingEditLayout, groupSettingManagerLayout, groupSettingMemberNum, historyTv, muteSwitch, pSessionGroupCocoSetting, pSessionGroupCocoTips, pSessionGroupSettingMember, recycleView, starSwitch, stickySwitch);
      AppMethodBeat.o(66912);
      return returnedViewBinding;
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, so an
    // absent sticky_switch is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o is called before the throw so the exit is recorded on the failure path as well as on
    // success.
    AppMethodBeat.o(66912);
    throw nullPointerException;
  }
}
