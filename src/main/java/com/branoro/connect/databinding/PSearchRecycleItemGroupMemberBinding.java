/*
 * Binds the p_search_recycle_item_group_member layout: a ConstraintLayout row holding an avatar
 * image and its RelativeLayout wrapper, a check box, a linked-app image, a name, a description and
 * a McButton field named label. Inflation, with or without a parent, always ends in bind. bind
 * looks up the seven child IDs in declaration order and reports the first missing one through a
 * NullPointerException carrying its resource name. The root is held twice, as rootView and as
 * surfaceView. getRoot, both inflate overloads and bind each open and close with AppMethodBeat
 * calls that share a number, and the closing call comes before the return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSearchRecycleItemGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final McCheckBox checkbox;

  @NonNull
  public final ImageView contactLinkAppImg;

  @NonNull
  public final TextView description;

  /**
   * Typed as McButton here, while label in the other search bindings is a TextView, so code using
   * this field must use this type.
   */
  @NonNull
  public final McButton label;

  @NonNull
  public final TextView name;

  /**
   * Not looked up by ID: bind sets it to the root view, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout surfaceView;

  /**
   * Private; only bind calls it, after all seven lookups succeed.
   */
  private PSearchRecycleItemGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull RelativeLayout avatarRl, @NonNull McCheckBox checkbox,
      @NonNull ImageView contactLinkAppImg, @NonNull TextView description, @NonNull McButton label,
      @NonNull TextView name, @NonNull ConstraintLayout surfaceView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRl = avatarRl;
    this.checkbox = checkbox;
    this.contactLinkAppImg = contactLinkAppImg;
    this.description = description;
    this.label = label;
    this.name = name;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(56693);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(56693);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PSearchRecycleItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(56689);
    // With a null parent and no attachment, the inflated row gets no layout params derived from a
    // parent.
    PSearchRecycleItemGroupMemberBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(56689);
    return binding;
  }

  @NonNull
  public static PSearchRecycleItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(56691);
    // Inflating against parent with attachToRoot false lets the row receive layout params from it,
    // while the attachToParent flag alone decides whether addView runs.
    View root = inflater.inflate(R.layout.p_search_recycle_item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSearchRecycleItemGroupMemberBinding binding = PSearchRecycleItemGroupMemberBinding.bind(root);
    AppMethodBeat.o(56691);
    return binding;
  }

  @NonNull
  public static PSearchRecycleItemGroupMemberBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(56692);
    // id holds the last looked-up view, reported when that view is missing.
    int id;
    // Checks run avatar, avatar_rl, checkbox, contact_link_app_img, description, label, name.
    // Example: if both description and name are missing, id is R.id.description when the break
    // happens, so only description is reported.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_rl;
      RelativeLayout avatarRl = rootView.findViewById(R.id.avatar_rl);
      if (avatarRl == null) {
        break missingId;
      }

      id = R.id.checkbox;
      McCheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.contact_link_app_img;
      ImageView contactLinkAppImg = rootView.findViewById(R.id.contact_link_app_img);
      if (contactLinkAppImg == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.label;
      McButton label = rootView.findViewById(R.id.label);
      if (label == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // Done only after every lookup succeeds; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of a missing-view error.
      ConstraintLayout surfaceView = (ConstraintLayout) rootView;

      PSearchRecycleItemGroupMemberBinding obj = new PSearchRecycleItemGroupMemberBinding((ConstraintLayout) rootView, avatar,
          avatarRl, checkbox, contactLinkAppImg, description, label, name, surfaceView);
      AppMethodBeat.o(56692);
      return obj;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException t = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(56692);
    throw t;
  }
}
