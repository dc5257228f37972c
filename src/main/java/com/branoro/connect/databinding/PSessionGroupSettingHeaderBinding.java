/*
 * Binds the p_session_group_setting_header layout, whose root must be an AppBarLayout, to public
 * fields for the collapsing toolbar, toolbar, title, header row, images and text views inside it.
 * The inflate overloads produce a detached root, attach it to a parent only on request, and pass
 * it to bind. bind casts the root first, then looks up eight IDs in a fixed order. The first
 * absent ID stops the search and is reported in a NullPointerException, so no field of a returned
 * binding is null. The root object is stored both as the private rootView and as the public
 * appBarLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PSessionGroupSettingHeaderBinding implements ViewBinding {
  /**
   * Same object as appBarLayout; reached through getRoot.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppCompatImageView groupSettingBrcode;

  @NonNull
  public final LinearLayout groupSettingHeadLayout;

  @NonNull
  public final AppCompatImageView groupSettingIcon;

  @NonNull
  public final AppCompatTextView groupSettingId;

  @NonNull
  public final AppCompatTextView groupSettingName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Private: only bind calls it, once all nine views are known to be non-null.
   */
  private PSessionGroupSettingHeaderBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull AppCompatImageView groupSettingBrcode,
      @NonNull LinearLayout groupSettingHeadLayout, @NonNull AppCompatImageView groupSettingIcon,
      @NonNull AppCompatTextView groupSettingId, @NonNull AppCompatTextView groupSettingName,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.groupSettingBrcode = groupSettingBrcode;
    this.groupSettingHeadLayout = groupSettingHeadLayout;
    this.groupSettingIcon = groupSettingIcon;
    this.groupSettingId = groupSettingId;
    this.groupSettingName = groupSettingName;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    AppMethodBeat.i(46980);
    AppBarLayout tmpRoot = rootView;
    AppMethodBeat.o(46980);
    return tmpRoot;
  }

  @NonNull
  public static PSessionGroupSettingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(46967);
    // Delegates with no parent and no attaching.
    PSessionGroupSettingHeaderBinding tmpInflate = inflate(inflater, null, false);
    AppMethodBeat.o(46967);
    return tmpInflate;
  }

  @NonNull
  public static PSessionGroupSettingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(46970);
    // false keeps the inflater's return value the header's own AppBarLayout rather than parent, so
    // bind receives the right view.
    View root = inflater.inflate(R.layout.p_session_group_setting_header, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionGroupSettingHeaderBinding tmpBind = bind(root);
    AppMethodBeat.o(46970);
    return tmpBind;
  }

  @NonNull
  public static PSessionGroupSettingHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(46978);
    int id;
    missingId: {
      // Cast before any lookup, so a wrong root type fails with ClassCastException rather than
      // with a missing-ID message.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;
      // The order of these assignments fixes which ID is reported when several are absent:
      // collapsing_toolbar_layout is checked first and toolbar_title last.
      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.group_setting_brcode;
      AppCompatImageView groupSettingBrcode = rootView.findViewById(id);
      if (groupSettingBrcode == null) {
        break missingId;
      }

      id = R.id.group_setting_head_layout;
      LinearLayout groupSettingHeadLayout = rootView.findViewById(id);
      if (groupSettingHeadLayout == null) {
        break missingId;
      }

      id = R.id.group_setting_icon;
      AppCompatImageView groupSettingIcon = rootView.findViewById(id);
      if (groupSettingIcon == null) {
        break missingId;
      }

      id = R.id.group_setting_id;
      AppCompatTextView groupSettingId = rootView.findViewById(id);
      if (groupSettingId == null) {
        break missingId;
      }

      id = R.id.group_setting_name;
      AppCompatTextView groupSettingName = rootView.findViewById(id);
      if (groupSettingName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The variable has the androidx.appcompat Toolbar type, so a view with this ID of another
      // Toolbar class fails the cast on assignment.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      PSessionGroupSettingHeaderBinding tmpBind = new PSessionGroupSettingHeaderBinding((AppBarLayout) rootView, appBarLayout,
          collapsingToolbarLayout, groupSettingBrcode, groupSettingHeadLayout, groupSettingIcon,
          groupSettingId, groupSettingName, toolbar, toolbarTitle);
      AppMethodBeat.o(46978);
      return tmpBind;
    }
    // Only reached through a break; id then holds the first missing ID, and getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException tmpException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the wrapping with the entry number before the throw, matching the return path.
    AppMethodBeat.o(46978);
    throw tmpException;
  }
}
