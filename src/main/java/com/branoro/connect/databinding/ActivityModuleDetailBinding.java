/*
 * Binds the activity_module_detail layout to typed fields: a CoordinatorLayout root and
 * twenty-three child views, among them an AppBarLayout, a Toolbar, two ProgressButton2 views, two
 * RecyclerViews, a RatingBar, an ImageView and several text and layout views. Both inflate
 * overloads end in bind, which looks the children up by id in a fixed order, stops at the first
 * one missing and throws NullPointerException naming it. Otherwise bind passes all of them to the
 * private constructor. Because construction happens only after every lookup succeeds, no field of
 * an instance is null.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.connect.R;

public final class ActivityModuleDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind fills it by casting the view it
   * receives, so it is the same object that was inflated or passed in.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView appCommentCount;

  @NonNull
  public final RelativeLayout appCommentLayout;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appInfo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appScore;

  @NonNull
  public final RatingBar appScoreBar;

  @NonNull
  public final RelativeLayout appScoreLayout;

  @NonNull
  public final TextView appSize;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final RecyclerView comments;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView labelAppScore;

  @NonNull
  public final TextView previewLabel;

  @NonNull
  public final ProgressButton2 progressButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView toMark;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressButton2 toolbarProgressButton;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView viewAll;

  @NonNull
  public final TextView wantComment;

  /**
   * Arguments are positional and many share a type; there are ten TextView parameters alone.
   * Swapping two of them at the call in bind still compiles but wires a field to the wrong view,
   * so the order there must follow this parameter list.
   */
  private ActivityModuleDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView appCommentCount,
      @NonNull RelativeLayout appCommentLayout, @NonNull ImageView appIcon,
      @NonNull TextView appInfo, @NonNull TextView appName, @NonNull TextView appScore,
      @NonNull RatingBar appScoreBar, @NonNull RelativeLayout appScoreLayout,
      @NonNull TextView appSize, @NonNull TextView appVersion, @NonNull RecyclerView comments,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView labelAppScore,
      @NonNull TextView previewLabel, @NonNull ProgressButton2 progressButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView toMark, @NonNull Toolbar toolbar,
      @NonNull ProgressButton2 toolbarProgressButton, @NonNull AppCompatTextView toolbarTitle,
      @NonNull AppCompatTextView viewAll, @NonNull TextView wantComment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appCommentCount = appCommentCount;
    this.appCommentLayout = appCommentLayout;
    this.appIcon = appIcon;
    this.appInfo = appInfo;
    this.appName = appName;
    this.appScore = appScore;
    this.appScoreBar = appScoreBar;
    this.appScoreLayout = appScoreLayout;
    this.appSize = appSize;
    this.appVersion = appVersion;
    this.comments = comments;
    this.headerLayout = headerLayout;
    this.labelAppScore = labelAppScore;
    this.previewLabel = previewLabel;
    this.progressButton = progressButton;
    this.recyclerView = recyclerView;
    this.toMark = toMark;
    this.toolbar = toolbar;
    this.toolbarProgressButton = toolbarProgressButton;
    this.toolbarTitle = toolbarTitle;
    this.viewAll = viewAll;
    this.wantComment = wantComment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root stored at construction. The AppMethodBeat calls around it take the same
    // number, and every method here pairs them that way on each exit.
    AppMethodBeat.i(58072);
    CoordinatorLayout root = this.rootView;
    AppMethodBeat.o(58072);
    return root;
  }

  @NonNull
  public static ActivityModuleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(58062);
    // No parent means the root gets no layout params from one and is not attached; the caller
    // places getRoot itself.
    ActivityModuleDetailBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(58062);
    return binding;
  }

  @NonNull
  public static ActivityModuleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(58065);
    // false is passed regardless of attachToParent, so inflate returns the CoordinatorLayout
    // itself rather than parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_module_detail, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    ActivityModuleDetailBinding binding = bind(root);
    AppMethodBeat.o(58065);
    return binding;
  }

  @NonNull
  public static ActivityModuleDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    AppMethodBeat.i(58070);
    int id;
    // The success path leaves through the return inside the block, so the statements after it are
    // reached only by a break.
    missingId: {
      id = R.id.app_bar_layout;
      // findViewById searches rootView and all its descendants. The lookups follow the
      // constructor's parameter order, so the first absent id in that order is the one reported,
      // even if several are missing.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_comment_count;
      TextView appCommentCount = rootView.findViewById(id);
      if (appCommentCount == null) {
        break missingId;
      }

      id = R.id.app_comment_layout;
      RelativeLayout appCommentLayout = rootView.findViewById(id);
      if (appCommentLayout == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_info;
      TextView appInfo = rootView.findViewById(id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_score;
      TextView appScore = rootView.findViewById(id);
      if (appScore == null) {
        break missingId;
      }

      id = R.id.app_score_bar;
      RatingBar appScoreBar = rootView.findViewById(id);
      if (appScoreBar == null) {
        break missingId;
      }

      id = R.id.app_score_layout;
      RelativeLayout appScoreLayout = rootView.findViewById(id);
      if (appScoreLayout == null) {
        break missingId;
      }

      id = R.id.app_size;
      TextView appSize = rootView.findViewById(id);
      if (appSize == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.comments;
      // comments and recyclerView are separate RecyclerViews with their own ids; both must be
      // present.
      RecyclerView comments = rootView.findViewById(id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.label_app_score;
      TextView labelAppScore = rootView.findViewById(id);
      if (labelAppScore == null) {
        break missingId;
      }

      id = R.id.preview_label;
      TextView previewLabel = rootView.findViewById(id);
      if (previewLabel == null) {
        break missingId;
      }

      id = R.id.progress_button;
      // progressButton and toolbarProgressButton are two distinct ProgressButton2 views, each
      // required.
      ProgressButton2 progressButton = rootView.findViewById(id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.to_mark;
      TextView toMark = rootView.findViewById(id);
      if (toMark == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_progress_button;
      ProgressButton2 toolbarProgressButton = rootView.findViewById(id);
      if (toolbarProgressButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      // findViewById is generic, so the cast happens on this assignment. A view with this id that
      // is not an AppCompatTextView throws ClassCastException instead of the missing-view error.
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_all;
      AppCompatTextView viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.want_comment;
      TextView wantComment = rootView.findViewById(id);
      if (wantComment == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view. The cast requires the root to be
      // a CoordinatorLayout.
      ActivityModuleDetailBinding binding = new ActivityModuleDetailBinding((CoordinatorLayout) rootView, appBarLayout, appCommentCount, appCommentLayout, appIcon, appInfo, appName, appScore, appScoreBar, appScoreLayout, appSize, appVersion, comments, headerLayout, labelAppScore, previewLabel, progressButton, recyclerView, toMark, toolbar, toolbarProgressButton, toolbarTitle, viewAll, wantComment);
      AppMethodBeat.o(58070);
      return binding;
    }
    // getResourceName gives the package:type/entry form, so if want_comment were the only id
    // absent, the message would end in id/want_comment.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(58070);
    throw exception;
  }
}
