/*
 * Binds the selected-contact row layout: a ConstraintLayout root holding two ImageViews (avatar
 * and contactLinkAppImg), a RelativeLayout, a name TextView and a remove button. bind looks up
 * each child by id in the order the fields are declared and stops at the first one that returns
 * null. It then throws a NullPointerException naming that id. Only when all five are found does it
 * cast the root and build the binding. The inflate overloads produce a root and hand it to bind,
 * so they fail the same way on a layout that lacks any of these ids.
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

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsRecylceItemSelectedContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final ImageView contactLinkAppImg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView removeBtn;

  private PContactsRecylceItemSelectedContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull RelativeLayout avatarRl,
      @NonNull ImageView contactLinkAppImg, @NonNull TextView name,
      @NonNull ImageView removeBtn) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRl = avatarRl;
    this.contactLinkAppImg = contactLinkAppImg;
    this.name = name;
    this.removeBtn = removeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PContactsRecylceItemSelectedContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(60348);
    PContactsRecylceItemSelectedContactBinding viewBinding = inflate(inflater, null, false);
    AppMethodBeat.o(60348);
    return viewBinding;
  }

  @NonNull
  public static PContactsRecylceItemSelectedContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(60349);
    // Inflated unattached so the ConstraintLayout root, not the parent, is what bind receives. The
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.p_contacts_recylce_item_selected_contact, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsRecylceItemSelectedContactBinding psViewBinding = bind(root);
    AppMethodBeat.o(60349);
    return psViewBinding;
  }

  @NonNull
  public static PContactsRecylceItemSelectedContactBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(60354);
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Five lookups in a fixed order; the first null ends the block. For example, if only
      // remove_btn is absent, four lookups succeed and id holds remove_btn's id when the break
      // happens.
      id = R.id.avatar;
      ImageView avatar = (ImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_rl;
      RelativeLayout avatarRl = (RelativeLayout) rootView.findViewById(id);
      if (avatarRl == null) {
        break missingId;
      }

      id = R.id.contact_link_app_img;
      ImageView contactLinkAppImg = (ImageView) rootView.findViewById(id);
      if (contactLinkAppImg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      ImageView removeBtn = (ImageView) rootView.findViewById(id);
      if (removeBtn == null) {
        break missingId;
      }

      // All five children are non-null by this point. If the root is not a ConstraintLayout, the
      // cast throws ClassCastException instead of returning.
      PContactsRecylceItemSelectedContactBinding psViewBinding2 = new PContactsRecylceItemSelectedContactBinding((ConstraintLayout) rootView, avatar,
          avatarRl, contactLinkAppImg, name, removeBtn);
      AppMethodBeat.o(60354);
      return psViewBinding2;
    }
    // The break leaves id set to the unresolved id, and the root's resources turn it into a
    // readable name for the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    AppMethodBeat.o(60354);
    throw nullPointerException;
  }
}
