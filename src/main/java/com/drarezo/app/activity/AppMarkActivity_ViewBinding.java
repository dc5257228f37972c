/*
 * Binds the views of an AppMarkActivity layout onto the activity's fields and sends clicks on the
 * score bar, comment area, anonymous checkbox and submit button to the activity's onClick. The
 * constructor finds each required view under the source view and casts it to the field's type. It
 * keeps its own reference to the four clickable views, because unbind must still reach them to
 * remove their listeners after the activity fields are nulled. unbind works once: it clears target
 * first, so a second call throws. Each method brackets its work with AppMethodBeat.i and
 * AppMethodBeat.o calls that share one number.
 */
package com.drarezo.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class AppMarkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * cleared.
   */
  private AppMarkActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View appScoreBarView;

  private View commentAreaView;

  private View anonymousView;

  private View submitView;

  @UiThread
  public AppMarkActivity_ViewBinding(AppMarkActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(29732);
    AppMethodBeat.o(29732);
  }

  @UiThread
  public AppMarkActivity_ViewBinding(final AppMarkActivity target, View source) {
    AppMethodBeat.i(29733);
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.app_score_bar, "field 'mAppScoreBar' and method 'onClick'");
    target.mAppScoreBar = Utils.castView(view, R.id.app_score_bar, "field 'mAppScoreBar'", RatingBar.class);
    appScoreBarView = view;
    // A debounced listener, so a rapid burst of clicks forwards only one call to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(124301);
        // All four listeners call the same onClick with the clicked view, so the activity must
        // tell them apart by the view's id.
        target.onClick(p0);
        AppMethodBeat.o(124301);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_area, "field 'mCommentArea' and method 'onClick'");
    target.mCommentArea = Utils.castView(view, R.id.comment_area, "field 'mCommentArea'", EditText.class);
    commentAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(44209);
        target.onClick(p0);
        AppMethodBeat.o(44209);
      }
    });
    view = Utils.findRequiredView(source, R.id.anonymous, "field 'mAnonymous' and method 'onClick'");
    target.mAnonymous = Utils.castView(view, R.id.anonymous, "field 'mAnonymous'", CheckBox.class);
    anonymousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(43626);
        target.onClick(p0);
        AppMethodBeat.o(43626);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(71759);
        target.onClick(p0);
        AppMethodBeat.o(71759);
      }
    });
    // These views get no click handling, so they are found and cast in one step and need no stored
    // reference.
    target.appScoreLabel = Utils.findRequiredViewAsType(source, R.id.app_score_label, "field 'appScoreLabel'", TextView.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.word_number, "field 'numTV'", TextView.class);
    // This id comes from the com.branoro.wrap resources, not the connect module's R.
    target.headLayout = Utils.findRequiredView(source, com.branoro.wrap.R.id.header_layout, "field 'headLayout'");
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.toolbarRatingbar = Utils.findRequiredViewAsType(source, R.id.toolbar_score_bar, "field 'toolbarRatingbar'", RatingBar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", AppCompatTextView.class);
    AppMethodBeat.o(29733);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(29734);
    AppMarkActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listeners already set to
    // null below.
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(29734);
      throw e;
    }
    // Cleared before anything else, so any later unbind hits the check above.
    this.target = null;

    target.mAppScoreBar = null;
    target.mCommentArea = null;
    target.mAnonymous = null;
    target.mSubmit = null;
    target.appScoreLabel = null;
    target.numTV = null;
    target.headLayout = null;
    target.app_bar_layout = null;
    target.toolbarRatingbar = null;
    target.toolbarTitle = null;

    // The stored view references are used here because the matching activity fields were nulled
    // just above.
    appScoreBarView.setOnClickListener(null);
    appScoreBarView = null;
    commentAreaView.setOnClickListener(null);
    commentAreaView = null;
    anonymousView.setOnClickListener(null);
    anonymousView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    AppMethodBeat.o(29734);
  }
}
