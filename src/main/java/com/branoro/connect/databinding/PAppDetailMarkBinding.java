/*
 * Gives typed access to the eleven views of the p_app_detail_mark layout under a CoordinatorLayout
 * root. Those views are a CheckBox, two RatingBars, an EditText, a Button, a Toolbar with a title
 * view, an AppBarLayout, a ConstraintLayout and two TextViews. Both inflate overloads feed the
 * inflated root to bind. bind checks the views in a nested chain in a fixed id order, builds the
 * binding only when all eleven are found, and otherwise throws a NullPointerException naming the
 * first missing id. getRoot returns the root that bind received. Each public method is bracketed
 * by AppMethodBeat.i and AppMethodBeat.o calls with a shared number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * app评论
 */
public final class PAppDetailMarkBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox anonymous;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This RatingBar and toolbarScoreBar are separate views with separate ids, so setting one does
   * not change the other.
   */
  @NonNull
  public final RatingBar appScoreBar;

  @NonNull
  public final TextView appScoreLabel;

  @NonNull
  public final EditText commentArea;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final Button submit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RatingBar toolbarScoreBar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final TextView wordNumber;

  /**
   * The constructor is private and called only once bind has found every view, so no field of a
   * built binding is null.
   */
  private PAppDetailMarkBinding(@NonNull CoordinatorLayout rootView, @NonNull CheckBox anonymous,
      @NonNull AppBarLayout appBarLayout, @NonNull RatingBar appScoreBar,
      @NonNull TextView appScoreLabel, @NonNull EditText commentArea,
      @NonNull ConstraintLayout headerLayout, @NonNull Button submit, @NonNull Toolbar toolbar,
      @NonNull RatingBar toolbarScoreBar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull TextView wordNumber) {
    this.rootView = rootView;
    this.anonymous = anonymous;
    this.appBarLayout = appBarLayout;
    this.appScoreBar = appScoreBar;
    this.appScoreLabel = appScoreLabel;
    this.commentArea = commentArea;
    this.headerLayout = headerLayout;
    this.submit = submit;
    this.toolbar = toolbar;
    this.toolbarScoreBar = toolbarScoreBar;
    this.toolbarTitle = toolbarTitle;
    this.wordNumber = wordNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    AppMethodBeat.i(45873);
    CoordinatorLayout coordinatorLayout = rootView;
    AppMethodBeat.o(45873);
    return coordinatorLayout;
  }

  @NonNull
  public static PAppDetailMarkBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(45865);
    PAppDetailMarkBinding pAppDetailMarkBinding = inflate(inflater, null, false);
    AppMethodBeat.o(45865);
    return pAppDetailMarkBinding;
  }

  @NonNull
  public static PAppDetailMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(45869);
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params; the view is added below only when asked.
    View root = inflater.inflate(R.layout.p_app_detail_mark, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    PAppDetailMarkBinding bind = bind(root);
    AppMethodBeat.o(45869);
    return bind;
  }

  @NonNull
  public static PAppDetailMarkBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(45872);
    // Each step reassigns id before calling findViewById, which searches the root and its
    // descendants, so a failure leaves id at the view that was not found.
    int id = R.id.anonymous;
    CheckBox anonymous = rootView.findViewById(id);
    if (anonymous != null) {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout != null) {
        id = R.id.app_score_bar;
        RatingBar appScoreBar = rootView.findViewById(id);
        if (appScoreBar != null) {
          id = R.id.app_score_label;
          TextView appScoreLabel = rootView.findViewById(id);
          if (appScoreLabel != null) {
            id = R.id.comment_area;
            EditText commentArea = rootView.findViewById(id);
            if (commentArea != null) {
              id = R.id.header_layout;
              ConstraintLayout headerLayout = rootView.findViewById(id);
              if (headerLayout != null) {
                // For example, if every view up to header_layout is found but submit is missing,
                // the chain stops here, and the error message names submit even if later views are
                // also absent.
                id = R.id.submit;
                Button submit = rootView.findViewById(id);
                if (submit != null) {
                  id = R.id.toolbar;
                  Toolbar toolbar = rootView.findViewById(id);
                  if (toolbar != null) {
                    id = R.id.toolbar_score_bar;
                    RatingBar toolbarScoreBar = rootView.findViewById(id);
                    if (toolbarScoreBar != null) {
                      id = R.id.toolbar_title;
                      AppCompatTextView toolbarTitle = rootView.findViewById(id);
                      if (toolbarTitle != null) {
                        id = R.id.word_number;
                        TextView wordNumber = rootView.findViewById(id);
                        if (wordNumber != null) {
                          // The root must be a CoordinatorLayout, or this cast throws
                          // ClassCastException; the arguments follow the constructor's parameter
                          // order.
                          PAppDetailMarkBinding pAppDetailMarkBinding = new PAppDetailMarkBinding((CoordinatorLayout) rootView, anonymous, appBarLayout, appScoreBar, appScoreLabel, commentArea, headerLayout, submit, toolbar, toolbarScoreBar, toolbarTitle, wordNumber);
                          AppMethodBeat.o(45872);
                          return pAppDetailMarkBinding;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; the exit call still runs before the throw, so
    // the entry and exit calls stay paired.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    AppMethodBeat.o(45872);
    throw nullPointerException;
  }
}
