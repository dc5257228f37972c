/*
 * Binds the group member row, whose root is a SwipeLayout containing a ConstraintLayout surface
 * view and a LinearLayout bottom view, along with text views, images, a checkbox and a button, all
 * found by ID. inflate creates the layout and passes it to bind. bind resolves eleven children in
 * a fixed order, reuses the root as the swipe field, and throws a NullPointerException naming the
 * first ID it cannot find. getRoot and the swipe field return the same object. Each static method
 * and getRoot brackets its work with AppMethodBeat.i and AppMethodBeat.o using one number, also on
 * the throw path.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsRecycleItemGroupMemberBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final McCheckBox checkbox;

  @NonNull
  public final ImageView contactLinkAppImg;

  @NonNull
  public final TextView deleteMemberBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final McButton label;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView setAdminBtn;

  @NonNull
  public final ConstraintLayout surfaceView;

  /**
   * Same instance as rootView. It is not looked up separately, so the layout needs no child
   * carrying a swipe ID.
   */
  @NonNull
  public final SwipeLayout swipe;

  /**
   * Private; only bind calls it, and only after every lookup has succeeded.
   */
  private PContactsRecycleItemGroupMemberBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView avatar, @NonNull RelativeLayout avatarRl,
      @NonNull LinearLayout bottomView, @NonNull McCheckBox checkbox,
      @NonNull ImageView contactLinkAppImg, @NonNull TextView deleteMemberBtn,
      @NonNull TextView description, @NonNull McButton label, @NonNull TextView name,
      @NonNull TextView setAdminBtn, @NonNull ConstraintLayout surfaceView,
      @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRl = avatarRl;
    this.bottomView = bottomView;
    this.checkbox = checkbox;
    this.contactLinkAppImg = contactLinkAppImg;
    this.deleteMemberBtn = deleteMemberBtn;
    this.description = description;
    this.label = label;
    this.name = name;
    this.setAdminBtn = setAdminBtn;
    this.surfaceView = surfaceView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    AppMethodBeat.i(123975);
    SwipeLayout root = rootView;
    AppMethodBeat.o(123975);
    return root;
  }

  @NonNull
  public static PContactsRecycleItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(123972);
    PContactsRecycleItemGroupMemberBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(123972);
    return binding;
  }

  @NonNull
  public static PContactsRecycleItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(123973);
    // Inflation never attaches directly; a given parent only supplies layout parameters, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.p_contacts_recycle_item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsRecycleItemGroupMemberBinding binding = bind(root);
    AppMethodBeat.o(123973);
    return binding;
  }

  @NonNull
  public static PContactsRecycleItemGroupMemberBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(123974);
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Example: with every view present except set_admin_btn, ten lookups succeed, id is left at
    // R.id.set_admin_btn, and the exception message carries that resource name. The blocks run in
    // the order written, so reordering them changes which ID is reported when several are missing.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_rl;
      RelativeLayout avatarRl = rootView.findViewById(id);
      if (avatarRl == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      McCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.contact_link_app_img;
      ImageView contactLinkAppImg = rootView.findViewById(id);
      if (contactLinkAppImg == null) {
        break missingId;
      }

      id = R.id.delete_member_btn;
      TextView deleteMemberBtn = rootView.findViewById(id);
      if (deleteMemberBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.label;
      McButton label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.set_admin_btn;
      TextView setAdminBtn = rootView.findViewById(id);
      if (setAdminBtn == null) {
        break missingId;
      }

      id = R.id.surface_view;
      ConstraintLayout surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The root view itself is the swipe layout.
      SwipeLayout swipe = (SwipeLayout) rootView;

      // Both casts throw ClassCastException if the inflated root is not a SwipeLayout.
      PContactsRecycleItemGroupMemberBinding binding = new PContactsRecycleItemGroupMemberBinding((SwipeLayout) rootView, avatar, avatarRl, bottomView, checkbox, contactLinkAppImg, deleteMemberBtn, description, label, name, setAdminBtn, surfaceView, swipe);
      AppMethodBeat.o(123974);
      return binding;
    }
    // id still holds the failing ID, because each block assigns it before its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e =new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(123974);
    throw e;
  }
}
