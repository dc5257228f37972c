/*
 * Holds typed references to the eight child views of the contact row layout, which has a
 * ConstraintLayout root. inflate creates the row, optionally adds it to a parent, and hands it to
 * bind. bind looks up each child by ID in a fixed order and either builds the binding or throws,
 * naming the first ID it did not find. The fields are final and set once in the private
 * constructor, so a binding keeps referring to the views it was bound with. Each static method and
 * getRoot passes one number to AppMethodBeat.i at entry and the same number to AppMethodBeat.o
 * before returning or throwing.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsRecycleItemContactBinding implements ViewBinding {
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

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout nameLayout;

  /**
   * Private, so instances come only from bind, which passes this constructor only lookups that
   * returned non-null.
   */
  private PContactsRecycleItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull RelativeLayout avatarRl, @NonNull McCheckBox checkbox,
      @NonNull ImageView contactLinkAppImg, @NonNull TextView description,
      @NonNull ImageView imgStar, @NonNull TextView name, @NonNull FrameLayout nameLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRl = avatarRl;
    this.checkbox = checkbox;
    this.contactLinkAppImg = contactLinkAppImg;
    this.description = description;
    this.imgStar = imgStar;
    this.name = name;
    this.nameLayout = nameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(62474);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(62474);
    return root;
  }

  @NonNull
  public static PContactsRecycleItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(62470);
    PContactsRecycleItemContactBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(62470);
    return binding;
  }

  @NonNull
  public static PContactsRecycleItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(62471);
    // attachToRoot is false so the parent only lends layout parameters; the explicit addView below
    // attaches it when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.p_contacts_recycle_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsRecycleItemContactBinding binding = bind(root);
    AppMethodBeat.o(62471);
    return binding;
  }

  @NonNull
  public static PContactsRecycleItemContactBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(62472);
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // The lookups stop at the first null. For example, if avatar and avatar_rl resolve but
    // checkbox does not, id is left at R.id.checkbox, the break skips the remaining lookups, and
    // the exception names that resource.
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

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = rootView.findViewById(id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      FrameLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the inflated root is not a ConstraintLayout, a
      // separate failure from a missing child.
      PContactsRecycleItemContactBinding binding = new PContactsRecycleItemContactBinding((ConstraintLayout) rootView, avatar, avatarRl, checkbox, contactLinkAppImg, description, imgStar, name, nameLayout);
      AppMethodBeat.o(62472);
      return binding;
    }
    // Only the break path reaches here, because the success path already returned inside the
    // labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e =new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(62472);
    throw e;
  }
}
