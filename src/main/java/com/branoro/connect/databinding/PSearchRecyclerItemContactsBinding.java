/*
 * Binds one contact row of search results to typed fields, either by inflating the
 * p_search_recycler_item_contacts layout or by wrapping a view that is already inflated. Both
 * inflate overloads end in bind. bind looks up each of the eight child views by id and builds the
 * binding only when all of them are found. Callers then reach the row's views through final fields
 * instead of repeated lookups, and getRoot hands back the row's top view for display.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * 搜索联系人
 */
public final class PSearchRecyclerItemContactsBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so the top element of the layout must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final AppCompatImageView callBtn;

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

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private PSearchRecyclerItemContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull RelativeLayout avatarRl,
      @NonNull AppCompatImageView callBtn, @NonNull McCheckBox checkbox,
      @NonNull ImageView contactLinkAppImg, @NonNull TextView description,
      @NonNull ImageView imgStar, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRl = avatarRl;
    this.callBtn = callBtn;
    this.checkbox = checkbox;
    this.contactLinkAppImg = contactLinkAppImg;
    this.description = description;
    this.imgStar = imgStar;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(86703);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(86703);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the inflated root are ignored, because no container
   * builds its layout params.
   */
  @NonNull
  public static PSearchRecyclerItemContactsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(86700);
    PSearchRecyclerItemContactsBinding _object = inflate(inflater, null, false);
    AppMethodBeat.o(86700);
    return _object;
  }

  @NonNull
  public static PSearchRecyclerItemContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(86701);
    // attachToRoot is always false here, so the inflater returns the row itself and uses parent
    // only for layout params. addView attaches the row when asked, and it throws if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.p_search_recycler_item_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSearchRecyclerItemContactsBinding _object = bind(root);
    AppMethodBeat.o(86701);
    return _object;
  }

  @NonNull
  public static PSearchRecyclerItemContactsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(86702);
    int id;
    // Each step sets id before its lookup, so after a break id still holds the first view that was
    // not found.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView)rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_rl;
      RelativeLayout avatarRl = (RelativeLayout)rootView.findViewById(id);
      if (avatarRl == null) {
        break missingId;
      }

      id = R.id.call_btn;
      AppCompatImageView callBtn = (AppCompatImageView)rootView.findViewById(id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.checkbox;
      McCheckBox checkbox = (McCheckBox)rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.contact_link_app_img;
      ImageView contactLinkAppImg = (ImageView)rootView.findViewById(id);
      if (contactLinkAppImg == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView)rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = (ImageView)rootView.findViewById(id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView)rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      PSearchRecyclerItemContactsBinding _object = new PSearchRecyclerItemContactsBinding((ConstraintLayout) rootView, avatar, avatarRl, callBtn, checkbox, contactLinkAppImg, description, imgStar, name);
      AppMethodBeat.o(86702);
      return _object;
    }
    // Reached only by a break. For example, if the layout has avatar through description but no
    // img_star, id is R.id.img_star and the message ends with its full resource name.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    AppMethodBeat.o(86702);
    throw nullPointerException;
  }
}
