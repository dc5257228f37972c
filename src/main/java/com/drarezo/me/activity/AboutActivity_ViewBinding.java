/*
 * Binds AboutActivity's views and clicks. Each required view is looked up by id under the source
 * view and stored in the activity's package-visible field. The update and introduce views get
 * debouncing click listeners that call clickUpgrade and clickIntroduce. unbind clears those fields
 * and listeners, and a second call throws. Each body is bracketed by AppMethodBeat.i and o calls
 * with a matching argument.
 */
package com.drarezo.me.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarezo.widget.SettingOptionView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * 关于界面
 */
public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private AboutActivity target;

  /**
   * The update and introduce views are kept only so that unbind can remove their click listeners.
   */
  private View updateView;

  private View introduceView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the lookup root, which requires setContentView to have run
    // first. The i/o pair here runs after the delegated constructor has finished.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(117589);
    AppMethodBeat.o(117589);
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    AppMethodBeat.i(117590);
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the string names the field in
    // that error message.
    target.copyRightTV = Utils.findRequiredViewAsType(source, R.id.copy_right, "field 'copyRightTV'", AppCompatTextView.class);
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionTV'", AppCompatTextView.class);
    // The update view is looked up once and serves both as the updateOption field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.update, "field 'updateOption' and method 'clickUpgrade'");
    target.updateOption = Utils.castView(view, R.id.update, "field 'updateOption'", SettingOptionView.class);
    updateView = view;
    // The debouncing listener keeps a fast double tap from running clickUpgrade twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(112648);
        target.clickUpgrade(p0);
        AppMethodBeat.o(112648);
      }
    });
    target.iconIV = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'iconIV'", AppCompatImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.introduce, "method 'clickIntroduce'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(112320);
        target.clickIntroduce(p0);
        AppMethodBeat.o(112320);
      }
    });
    AppMethodBeat.o(117590);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(117591);
    AboutActivity target = this.target;
    if (target == null) {
      IllegalStateException localIllegalStateException = new IllegalStateException("Bindings already cleared.");
      // The o call is made before throwing, so the trace pair stays balanced on the error path
      // too.
      AppMethodBeat.o(117591);
      throw localIllegalStateException;
    }
    // Cleared before the fields are nulled, so a repeated unbind reaches the exception instead of
    // failing on null views.
    this.target = null;

    target.copyRightTV = null;
    target.versionTV = null;
    target.updateOption = null;
    target.iconIV = null;
    target.container = null;

    updateView.setOnClickListener(null);
    updateView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;

    AppMethodBeat.o(117591);
  }
}
