/*
 * Binds the p_contacts_activity_vcard layout, a CoordinatorLayout root with thirteen named
 * children such as app bar, collapsing toolbar, images, a recycler view, relative layouts, text
 * views and a toolbar. Both inflate overloads pass the inflated root to bind, which finds every
 * child once in a fixed order and keeps it in a public final field. If any lookup returns null,
 * bind turns the stored id into a NullPointerException that names the missing resource, and no
 * binding is created. Each method is enclosed by AppMethodBeat.i and AppMethodBeat.o calls that
 * carry the same number.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsActivityVcardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout baseViewContent;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivGender;

  @NonNull
  public final ImageView ivProfilePicture;

  @NonNull
  public final ImageView linkAppImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RelativeLayout rlProfilePicture;

  @NonNull
  public final TextView signature;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvName;

  private PContactsActivityVcardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout baseViewContent,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivGender, @NonNull ImageView ivProfilePicture,
      @NonNull ImageView linkAppImg, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlBar, @NonNull RelativeLayout rlProfilePicture,
      @NonNull TextView signature, @NonNull Toolbar toolbar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.baseViewContent = baseViewContent;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivBg = ivBg;
    this.ivGender = ivGender;
    this.ivProfilePicture = ivProfilePicture;
    this.linkAppImg = linkAppImg;
    this.recyclerView = recyclerView;
    this.rlBar = rlBar;
    this.rlProfilePicture = rlProfilePicture;
    this.signature = signature;
    this.toolbar = toolbar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    AppMethodBeat.i(84707);
    CoordinatorLayout root = this.rootView;
    AppMethodBeat.o(84707);
    return root;
  }

  @NonNull
  public static PContactsActivityVcardBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(84702);
    // No parent is given, so the root is returned unattached and its layout_ attributes have no
    // container to resolve against yet.
    PContactsActivityVcardBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(84702);
    return binding;
  }

  @NonNull
  public static PContactsActivityVcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(84705);
    // attachToRoot stays false so that inflate returns the root itself and not the parent. If
    // attachToParent is true, the root is added by hand below, and a null parent then fails at
    // addView.
    View root = inflater.inflate(R.layout.p_contacts_activity_vcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsActivityVcardBinding binding = bind(root);
    AppMethodBeat.o(84705);
    return binding;
  }

  @NonNull
  public static PContactsActivityVcardBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(84706);

    // missing resource IDs will throw NPE
    int id;
    // Lookups stop at the first missing view, and id then holds that view's resource. If iv_gender
    // and tv_name are both absent, only iv_gender is reported, because it is checked first.
    missingId:  {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.baseViewContent;
      FrameLayout baseViewContent = rootView.findViewById(id);
      if (baseViewContent == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // findViewById is generic, so the assignment casts the result. A view at iv_bg that is not
      // an AppCompatImageView throws ClassCastException here, not the NullPointerException below.
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      AppCompatImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_profile_picture;
      ImageView ivProfilePicture = rootView.findViewById(id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.link_app_img;
      ImageView linkAppImg = rootView.findViewById(id);
      if (linkAppImg == null) {
        break missingId;
      }

      // recyclerView only has to be found by ID here. Its adapter and layout manager are not set
      // in this class.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bar;
      RelativeLayout rlBar = rootView.findViewById(id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rl_profile_picture;
      RelativeLayout rlProfilePicture = rootView.findViewById(id);
      if (rlProfilePicture == null) {
        break missingId;
      }

      id = R.id.signature;
      TextView signature = rootView.findViewById(id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The thirteen views are passed in the constructor's parameter order. To add or remove a
      // child, change the field, the constructor parameter and assignment, and the lookup
      // together, or the binding will not compile.
      PContactsActivityVcardBinding viewBinding = new PContactsActivityVcardBinding((CoordinatorLayout) rootView,
          appBarLayout, baseViewContent, collapsingToolbarLayout, ivBg, ivGender, ivProfilePicture,
          linkAppImg, recyclerView, rlBar, rlProfilePicture, signature, toolbar, tvName);
      AppMethodBeat.o(84706);
      return viewBinding;
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view to look for in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(84706);
    throw exception;
  }
}
