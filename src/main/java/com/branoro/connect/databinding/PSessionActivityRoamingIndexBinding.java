/*
 * Binds the roaming index screen, whose CoordinatorLayout root holds a category layout, a frame
 * container, four search buttons, a search view and a tip text. inflate builds the view tree from
 * its resource and passes the root to bind, which looks up all eight children by id in declaration
 * order, casts the root and calls the private constructor. The first child not found ends bind
 * with a NullPointerException naming its resource, so every field of a returned binding is
 * non-null. Each public static method is bracketed by AppMethodBeat.i and AppMethodBeat.o calls
 * sharing one number, on both the return and the throw path.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PSessionActivityRoamingIndexBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by id under the root, unlike rootView, which is the CoordinatorLayout itself.
   */
  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView searchDateBtn;

  @NonNull
  public final TextView searchFileBtn;

  @NonNull
  public final TextView searchGroupMemberBtn;

  @NonNull
  public final TextView searchMediaBtn;

  @NonNull
  public final McSearchView searchView;

  @NonNull
  public final TextView tip;

  private PSessionActivityRoamingIndexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout categoryLayout, @NonNull FrameLayout frameContainer,
      @NonNull TextView searchDateBtn, @NonNull TextView searchFileBtn,
      @NonNull TextView searchGroupMemberBtn, @NonNull TextView searchMediaBtn,
      @NonNull McSearchView searchView, @NonNull TextView tip) {
    this.rootView = rootView;
    this.categoryLayout = categoryLayout;
    this.frameContainer = frameContainer;
    this.searchDateBtn = searchDateBtn;
    this.searchFileBtn = searchFileBtn;
    this.searchGroupMemberBtn = searchGroupMemberBtn;
    this.searchMediaBtn = searchMediaBtn;
    this.searchView = searchView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionActivityRoamingIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false), returning an unattached view tree.
    AppMethodBeat.i(60443);
    PSessionActivityRoamingIndexBinding sessionActivityRoamingIndexBinding = inflate(inflater, null, false);
    AppMethodBeat.o(60443);
    return sessionActivityRoamingIndexBinding;
  }

  @NonNull
  public static PSessionActivityRoamingIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(60445);
    // With attachToRoot false, the layout root comes back instead of the parent, which is what
    // bind casts to CoordinatorLayout. A non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.p_session_activity_roaming_index, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionActivityRoamingIndexBinding sessionActivityRoamingIndexBinding = bind(root);
    AppMethodBeat.o(60445);
    return sessionActivityRoamingIndexBinding;
  }

  @NonNull
  public static PSessionActivityRoamingIndexBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(60449);
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // id is updated before every lookup, so a break always leaves the failing id in place for
      // the message below.
      id = R.id.category_layout;
      ConstraintLayout categoryLayout = rootView.findViewById(R.id.category_layout);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(R.id.frame_container);
      if (frameContainer == null) {
        break missingId;
      }

      // The search buttons are looked up one by one, each with its own null check, so a single
      // absent button aborts the whole bind.
      id = R.id.search_date_btn;
      TextView searchDateBtn = rootView.findViewById(R.id.search_date_btn);
      if (searchDateBtn == null) {
        break missingId;
      }

      id = R.id.search_file_btn;
      TextView searchFileBtn = rootView.findViewById(R.id.search_file_btn);
      if (searchFileBtn == null) {
        break missingId;
      }

      id = R.id.search_group_member_btn;
      TextView searchGroupMemberBtn = rootView.findViewById(R.id.search_group_member_btn);
      if (searchGroupMemberBtn == null) {
        break missingId;
      }

      id = R.id.search_media_btn;
      TextView searchMediaBtn = rootView.findViewById(R.id.search_media_btn);
      if (searchMediaBtn == null) {
        break missingId;
      }

      // McSearchView is resolved by id like the plain views, and a view of another type under this
      // id would fail at the assignment with ClassCastException.
      id = R.id.search_view;
      McSearchView searchView = rootView.findViewById(R.id.search_view);
      if (searchView == null) {
        break missingId;
      }

      // tip is the last lookup, so its absence is reported only after all seven earlier children
      // were found.
      id = R.id.tip;
      TextView tip = rootView.findViewById(R.id.tip);
      if (tip == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after all eight lookups succeed, so a root of another
      // type is reported as ClassCastException here, not as a missing view.
      PSessionActivityRoamingIndexBinding sessionActivityRoamingIndexBinding = new PSessionActivityRoamingIndexBinding((CoordinatorLayout) rootView, categoryLayout, frameContainer, searchDateBtn, searchFileBtn, searchGroupMemberBtn, searchMediaBtn, searchView, tip);
      AppMethodBeat.o(60449);
      return sessionActivityRoamingIndexBinding;
    }
    // For example, if search_file_btn is absent, category_layout, frame_container and
    // search_date_btn were found first, the remaining lookups are skipped and the message names
    // search_file_btn.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Makes the closing AppMethodBeat.o call before throwing, so the failure path is paired like
    // the return path.
    AppMethodBeat.o(60449);
    throw e;
  }
}
