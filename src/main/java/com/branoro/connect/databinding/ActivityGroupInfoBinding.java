/*
 * Wraps the inflated activity_group_info layout and gives typed, non-null access to six of its
 * child views. Both inflate overloads lead into bind. bind looks up each child by id in a fixed
 * order and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the missing id. The root stays private behind getRoot, and the
 * child references are public final fields that never change after construction.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.SettingOptionTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityGroupInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to LinearLayout, so a layout whose root is any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView groupInfoBulletin;

  @NonNull
  public final AppCompatTextView groupInfoBulletinTitle;

  @NonNull
  public final AppCompatImageView groupInfoIcon;

  @NonNull
  public final AppCompatTextView groupInfoId;

  @NonNull
  public final AppCompatTextView groupInfoNameTitle;

  /**
   * bind casts the view found at group_info_name_tv to SettingOptionTextView, so a layout that
   * puts a different widget class at that id fails at bind time rather than later.
   */
  @NonNull
  public final SettingOptionTextView groupInfoNameTv;

  /**
   * Private, so instances come only from bind, which passes this constructor references it has
   * already checked for null.
   */
  private ActivityGroupInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView groupInfoBulletin,
      @NonNull AppCompatTextView groupInfoBulletinTitle,
      @NonNull AppCompatImageView groupInfoIcon, @NonNull AppCompatTextView groupInfoId,
      @NonNull AppCompatTextView groupInfoNameTitle,
      @NonNull SettingOptionTextView groupInfoNameTv) {
    this.rootView = rootView;
    this.groupInfoBulletin = groupInfoBulletin;
    this.groupInfoBulletinTitle = groupInfoBulletinTitle;
    this.groupInfoIcon = groupInfoIcon;
    this.groupInfoId = groupInfoId;
    this.groupInfoNameTitle = groupInfoNameTitle;
    this.groupInfoNameTv = groupInfoNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // On every exit path, including the throwing path in bind, AppMethodBeat.o is called with the
    // same number that was passed to AppMethodBeat.i.
    AppMethodBeat.i(33906);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(33906);
    return root;
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(33895);
    // With a null parent, the layout's root layout_* attributes have nothing to resolve against.
    // attachToParent is false, so the null parent is never used.
    ActivityGroupInfoBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(33895);
    return binding;
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(33898);
    // Always inflates with attachToParent false, so the parent only supplies LayoutParams.
    // Attaching happens explicitly below, and bind always receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_group_info, parent, false);
    // When attachToParent is true, parent must not be null, because parent.addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGroupInfoBinding binding = bind(root);
    AppMethodBeat.o(33898);
    return binding;
  }

  @NonNull
  public static ActivityGroupInfoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(33905);
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, so the exception names the first missing view. For example,
    // if both group_info_icon and group_info_id are absent, it reports group_info_icon.
    missingId: {
      id = R.id.group_info_bulletin;
      AppCompatTextView groupInfoBulletin = (AppCompatTextView) rootView.findViewById(id);
      if (groupInfoBulletin == null) {
        break missingId;
      }

      id = R.id.group_info_bulletin_title;
      AppCompatTextView groupInfoBulletinTitle = (AppCompatTextView) rootView.findViewById(id);
      if (groupInfoBulletinTitle == null) {
        break missingId;
      }

      id = R.id.group_info_icon;
      AppCompatImageView groupInfoIcon = (AppCompatImageView) rootView.findViewById(id);
      if (groupInfoIcon == null) {
        break missingId;
      }

      id = R.id.group_info_id;
      AppCompatTextView groupInfoId = (AppCompatTextView) rootView.findViewById(id);
      if (groupInfoId == null) {
        break missingId;
      }

      id = R.id.group_info_name_title;
      AppCompatTextView groupInfoNameTitle = (AppCompatTextView) rootView.findViewById(id);
      if (groupInfoNameTitle == null) {
        break missingId;
      }

      id = R.id.group_info_name_tv;
      SettingOptionTextView groupInfoNameTv = (SettingOptionTextView) rootView.findViewById(id);
      if (groupInfoNameTv == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type is.
      ActivityGroupInfoBinding binding = new ActivityGroupInfoBinding((LinearLayout) rootView, groupInfoBulletin, groupInfoBulletinTitle, groupInfoIcon, groupInfoId, groupInfoNameTitle, groupInfoNameTv);
      AppMethodBeat.o(33905);
      return binding;
    }
    // Reached only through a break. id still holds the id whose lookup returned null, and
    // getResourceName turns it into a package:type/name string for the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    AppMethodBeat.o(33905);
    throw exception;
  }
}
