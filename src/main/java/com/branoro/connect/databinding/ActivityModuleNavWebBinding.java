/*
 * Keeps typed references to the views of the activity_module_nav_web layout so callers can reach
 * them without looking each one up again. Both inflate overloads inflate that layout and pass its
 * root to bind. bind can also be called on a view inflated elsewhere. It finds every required
 * child by ID, builds the nested binding for the included error view, and stores the results in
 * final fields. The root must be a CoordinatorLayout, which getRoot returns and dragLayout also
 * refers to. If any required child is absent, bind throws a NullPointerException naming the first
 * missing ID rather than returning a partly filled binding.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.navi.AMapNaviView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityModuleNavWebBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. bind also passes this same object as
   * dragLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final ImageView actionOverflow;

  @NonNull
  public final RelativeLayout container;

  /**
   * Not found by ID: bind assigns the root view itself, so this field and getRoot() always return
   * the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout dragLayout;

  @NonNull
  public final RelativeLayout error;

  /**
   * A nested binding rather than a view. It is built by ViewErrorModuleWebBinding.bind from the
   * view whose ID is errorInclude.
   */
  @NonNull
  public final ViewErrorModuleWebBinding errorInclude;

  @NonNull
  public final ImageView gobackIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RelativeLayout loadingBg;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final MaterialProgressBar loadingPb;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final AMapNaviView naviView;

  @NonNull
  public final LinearLayout navigateButtonGroup;

  @NonNull
  public final TextView processTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button reLoadingBtn;

  @NonNull
  public final Button reLoadingIdentifierBtn;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout updateModulePanel;

  /**
   * Private, so every instance comes from bind, which has already null-checked each looked-up
   * view. The arguments are stored unchanged.
   */
  private ActivityModuleNavWebBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView actionClose, @NonNull ImageView actionOverflow,
      @NonNull RelativeLayout container, @NonNull CoordinatorLayout dragLayout,
      @NonNull RelativeLayout error, @NonNull ViewErrorModuleWebBinding errorInclude,
      @NonNull ImageView gobackIv, @NonNull ImageView iconIv,
      @NonNull LinearLayout layoutLoading, @NonNull RelativeLayout loadingBg,
      @NonNull ImageView loadingImg, @NonNull MaterialProgressBar loadingPb,
      @NonNull MaterialProgressBar loadingProgress, @NonNull TextView loadingTv,
      @NonNull AMapNaviView naviView, @NonNull LinearLayout navigateButtonGroup,
      @NonNull TextView processTv, @NonNull ProgressBar progressBar, @NonNull Button reLoadingBtn,
      @NonNull Button reLoadingIdentifierBtn, @NonNull TextView tipsTv, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout updateModulePanel) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionOverflow = actionOverflow;
    this.container = container;
    this.dragLayout = dragLayout;
    this.error = error;
    this.errorInclude = errorInclude;
    this.gobackIv = gobackIv;
    this.iconIv = iconIv;
    this.layoutLoading = layoutLoading;
    this.loadingBg = loadingBg;
    this.loadingImg = loadingImg;
    this.loadingPb = loadingPb;
    this.loadingProgress = loadingProgress;
    this.loadingTv = loadingTv;
    this.naviView = naviView;
    this.navigateButtonGroup = navigateButtonGroup;
    this.processTv = processTv;
    this.progressBar = progressBar;
    this.reLoadingBtn = reLoadingBtn;
    this.reLoadingIdentifierBtn = reLoadingIdentifierBtn;
    this.tipsTv = tipsTv;
    this.toolbar = toolbar;
    this.updateModulePanel = updateModulePanel;
  }

  /**
   * Each method passes its own number to both the i and o calls (71578 here), and every exit is
   * preceded by the o call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    AppMethodBeat.i(71578);
    CoordinatorLayout root = this.rootView;
    AppMethodBeat.o(71578);
    return root;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityModuleNavWebBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(71568);
    ActivityModuleNavWebBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(71568);
    return binding;
  }

  @NonNull
  public static ActivityModuleNavWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(71569);
    // The inflater is always told not to attach. A non-null parent still supplies layout params
    // for the root. Attaching separately below means bind receives the layout root; attaching here
    // would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_module_nav_web, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityModuleNavWebBinding binding = bind(root);
    AppMethodBeat.o(71569);
    return binding;
  }

  @NonNull
  public static ActivityModuleNavWebBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants, so the IDs may sit at any depth. The
    // root is cast to CoordinatorLayout after the first three lookups, so a root of another type
    // fails with a ClassCastException.
    AppMethodBeat.i(71575);
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // Lookups run in field order and stop at the first null. If both tips_tv and toolbar were
    // absent, only tips_tv would be reported.
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = rootView.findViewById(R.id.action_close);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_overflow;
      ImageView actionOverflow = rootView.findViewById(R.id.action_overflow);
      if (actionOverflow == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      // The root stands in for dragLayout, so it needs no ID check. id still holds R.id.container
      // here, but it is reassigned before the next break can read it.
      CoordinatorLayout dragLayout = (CoordinatorLayout) rootView;

      id = R.id.error;
      RelativeLayout error = rootView.findViewById(R.id.error);
      if (error == null) {
        break missingId;
      }

      id = R.id.errorInclude;
      View errorInclude = rootView.findViewById(R.id.errorInclude);
      if (errorInclude == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped in its own binding before the remaining
      // lookups continue.
      ViewErrorModuleWebBinding binding_errorInclude = ViewErrorModuleWebBinding.bind(errorInclude);

      id = R.id.goback_iv;
      ImageView gobackIv = rootView.findViewById(R.id.goback_iv);
      if (gobackIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(R.id.icon_iv);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = rootView.findViewById(R.id.layout_loading);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.loading_bg;
      RelativeLayout loadingBg = rootView.findViewById(R.id.loading_bg);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = rootView.findViewById(R.id.loading_img);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      MaterialProgressBar loadingPb = rootView.findViewById(R.id.loading_pb);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      MaterialProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = rootView.findViewById(R.id.loading_tv);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.navi_view;
      AMapNaviView naviView = rootView.findViewById(R.id.navi_view);
      if (naviView == null) {
        break missingId;
      }

      id = R.id.navigate_button_group;
      LinearLayout navigateButtonGroup = rootView.findViewById(R.id.navigate_button_group);
      if (navigateButtonGroup == null) {
        break missingId;
      }

      id = R.id.process_tv;
      TextView processTv = rootView.findViewById(R.id.process_tv);
      if (processTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.re_loading_btn;
      Button reLoadingBtn = rootView.findViewById(R.id.re_loading_btn);
      if (reLoadingBtn == null) {
        break missingId;
      }

      id = R.id.re_loading_identifier_btn;
      Button reLoadingIdentifierBtn = rootView.findViewById(R.id.re_loading_identifier_btn);
      if (reLoadingIdentifierBtn == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = rootView.findViewById(R.id.tips_tv);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.update_module_panel;
      RelativeLayout updateModulePanel = rootView.findViewById(R.id.update_module_panel);
      if (updateModulePanel == null) {
        break missingId;
      }

      // Every required view was found non-null, so the root is cast again for rootView, making it
      // the same object as dragLayout.
      ActivityModuleNavWebBinding binding = new ActivityModuleNavWebBinding((CoordinatorLayout) rootView, actionClose, actionOverflow, container, dragLayout, error, binding_errorInclude, gobackIv, iconIv, layoutLoading, loadingBg, loadingImg, loadingPb, loadingProgress, loadingTv, naviView, navigateButtonGroup, processTv, progressBar, reLoadingBtn, reLoadingIdentifierBtn, tipsTv, toolbar, updateModulePanel);
      AppMethodBeat.o(71575);
      return binding;
    }
    // Reached only through a break, with id naming the view that was null. getResourceName turns
    // it into a name of the form package:id/toolbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The o call comes before the throw, matching the one before the successful return, so the
    // failure path exits the same way.
    AppMethodBeat.o(71575);
    throw exception;
  }
}
