/*
 * Keeps typed references to the views of the activity_module_web layout. Both inflate overloads
 * inflate that layout and hand its root to bind. bind can also be called on an already inflated
 * view: it finds each required child by ID and stores them in final fields. The root must be a
 * CoordinatorLayout; it is returned by getRoot and also stored as dragLayout. A missing child
 * makes bind throw a NullPointerException that names the first absent ID, so no binding is ever
 * returned with a null field.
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

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityModuleWebBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot, and bind stores the same object in dragLayout.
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
   * Never looked up by ID. It is the root view itself, so it and getRoot() are one
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout dragLayout;

  @NonNull
  public final RelativeLayout error;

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
   * Private, so instances come only from bind after each looked-up view has passed its null check.
   * The fields keep the arguments unchanged.
   */
  private ActivityModuleWebBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView actionClose, @NonNull ImageView actionOverflow,
      @NonNull RelativeLayout container, @NonNull CoordinatorLayout dragLayout,
      @NonNull RelativeLayout error, @NonNull ImageView gobackIv, @NonNull ImageView iconIv,
      @NonNull LinearLayout layoutLoading, @NonNull RelativeLayout loadingBg,
      @NonNull ImageView loadingImg, @NonNull MaterialProgressBar loadingPb,
      @NonNull MaterialProgressBar loadingProgress, @NonNull TextView loadingTv,
      @NonNull LinearLayout navigateButtonGroup, @NonNull TextView processTv,
      @NonNull ProgressBar progressBar, @NonNull Button reLoadingBtn,
      @NonNull Button reLoadingIdentifierBtn, @NonNull TextView tipsTv, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout updateModulePanel) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionOverflow = actionOverflow;
    this.container = container;
    this.dragLayout = dragLayout;
    this.error = error;
    this.gobackIv = gobackIv;
    this.iconIv = iconIv;
    this.layoutLoading = layoutLoading;
    this.loadingBg = loadingBg;
    this.loadingImg = loadingImg;
    this.loadingPb = loadingPb;
    this.loadingProgress = loadingProgress;
    this.loadingTv = loadingTv;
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
   * The i and o calls share this method's number, 72466, and the o call runs before the only
   * return.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    AppMethodBeat.i(72466);
    CoordinatorLayout root = this.rootView;
    AppMethodBeat.o(72466);
    return root;
  }

  /**
   * The parent is null and attachToParent is false, so the returned root has no container layout
   * params and is not added anywhere.
   */
  @NonNull
  public static ActivityModuleWebBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(72458);
    ActivityModuleWebBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(72458);
    return binding;
  }

  @NonNull
  public static ActivityModuleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(72459);
    // Attaching is never left to the inflater. A non-null parent only lends layout params, and the
    // explicit addView below keeps the inflated root, not the parent, as bind's argument.
    View root = inflater.inflate(R.layout.activity_module_web, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityModuleWebBinding binding = bind(root);
    AppMethodBeat.o(72459);
    return binding;
  }

  @NonNull
  public static ActivityModuleWebBinding bind(@NonNull View rootView) {
    // Lookups go through findViewById, which checks the root and all its descendants. The root is
    // cast to CoordinatorLayout after three lookups, so a root of another type throws a
    // ClassCastException once those views are found.
    AppMethodBeat.i(72464);
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // Each lookup records its ID before searching. The first null ends the block, so only the
    // earliest missing view in field order is reported; for example, error is reported ahead of
    // toolbar when both are absent.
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

      // No lookup or check here, because the root is used directly. The stale R.id.container left
      // in id is replaced before any later break.
      CoordinatorLayout dragLayout = (CoordinatorLayout) rootView;

      id = R.id.error;
      RelativeLayout error = rootView.findViewById(R.id.error);
      if (error == null) {
        break missingId;
      }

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

      // The root is cast once more for rootView, so rootView and dragLayout refer to the same
      // object.
      ActivityModuleWebBinding binding = new ActivityModuleWebBinding((CoordinatorLayout) rootView, actionClose, actionOverflow, container, dragLayout, error, gobackIv, iconIv, layoutLoading, loadingBg, loadingImg, loadingPb, loadingProgress, loadingTv, navigateButtonGroup, processTv, progressBar, reLoadingBtn, reLoadingIdentifierBtn, tipsTv, toolbar, updateModulePanel);
      AppMethodBeat.o(72464);
      return binding;
    }
    // Reached only by a break. id holds the absent view, and getResourceName gives a name of the
    // form package:id/progress_bar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The o call is made before throwing, just as it is before the successful return.
    AppMethodBeat.o(72464);
    throw exception;
  }
}
