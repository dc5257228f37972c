/*
 * Connects SettingActivity to its layout by looking up each view by id, casting it into the
 * matching field and, for clickable rows, attaching a listener that calls the activity's handler.
 * It also loads the languages string array into the activity. The activity and each clicked view
 * are kept until unbind(), which nulls the fields and removes the listeners; a second unbind()
 * throws. Each method body is bracketed by paired AppMethodBeat.i/o calls.
 */
package com.drarezo.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarezo.widget.McButton;
import com.drarezo.widget.SettingOptionView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind(), which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener.
   */
  private View accountClickView;
  private View newMessageClickView;
  private View languageClickView;
  private View mainConfigClickView;
  private View clearCacheClickView;
  private View clearAllMessageClickView;
  private View navFeedbackClickView;
  private View aboutClickView;
  private View logoutClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(72100);
    AppMethodBeat.o(72100);

  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    AppMethodBeat.i(72101);
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.account, "field 'accountOption' and method 'clickAccount'");
    target.accountOption = Utils.castView(view, R.id.account, "field 'accountOption'", SettingOptionView.class);
    accountClickView = view;
    // A DebouncingOnClickListener drops extra clicks that arrive in quick succession, so one tap
    // opens one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(117207);
        target.clickAccount(p0);
        AppMethodBeat.o(117207);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_message, "field 'newMessageOption' and method 'clickNewMessage'");
    target.newMessageOption = Utils.castView(view, R.id.new_message, "field 'newMessageOption'", SettingOptionView.class);
    newMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(86785);
        target.clickNewMessage(p0);
        AppMethodBeat.o(86785);
      }
    });
    // Bound without a click listener; the activity attaches its own switch listener to this row in
    // afterViews.
    target.callReminderOption = Utils.findRequiredViewAsType(source, R.id.call_reminder, "field 'callReminderOption'", SettingOptionView.class);
    view = Utils.findRequiredView(source, R.id.language, "field 'languageOption' and method 'clickLanguage'");
    target.languageOption = Utils.castView(view, R.id.language, "field 'languageOption'", SettingOptionView.class);
    languageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(125257);
        target.clickLanguage(p0);
        AppMethodBeat.o(125257);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_config, "field 'mainConfigOption' and method 'clickMailConfig'");
    target.mainConfigOption = Utils.castView(view, R.id.main_config, "field 'mainConfigOption'", SettingOptionView.class);
    mainConfigClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(91996);
        target.clickMailConfig(p0);
        AppMethodBeat.o(91996);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCacheOption' and method 'clickClearCache'");
    target.clearCacheOption = Utils.castView(view, R.id.clear_cache, "field 'clearCacheOption'", SettingOptionView.class);
    clearCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(128708);
        target.clickClearCache(p0);
        AppMethodBeat.o(128708);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all_message, "field 'clearAllMessageOption' and method 'clickClearAllMessage'");
    target.clearAllMessageOption = Utils.castView(view, R.id.clear_all_message, "field 'clearAllMessageOption'", SettingOptionView.class);
    clearAllMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(56123);
        target.clickClearAllMessage(p0);
        AppMethodBeat.o(56123);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_feedback, "field 'navFeedbackOption' and method 'clickFeedback'");
    target.navFeedbackOption = Utils.castView(view, R.id.nav_feedback, "field 'navFeedbackOption'", SettingOptionView.class);
    navFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(127266);
        target.clickFeedback(p0);
        AppMethodBeat.o(127266);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'aboutOption' and method 'clickAbout'");
    target.aboutOption = Utils.castView(view, R.id.about, "field 'aboutOption'", SettingOptionView.class);
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(94034);
        target.clickAbout(p0);
        AppMethodBeat.o(94034);
      }
    });
    // The logout button is cast to McButton rather than SettingOptionView, matching the field's
    // type.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'clickLogout'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", McButton.class);
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(131148);
        target.clickLogout(p0);
        AppMethodBeat.o(131148);
      }
    });
    // Resolved through the source view's context, which gives the same array afterViews later
    // indexes with indexLan.
    target.languages = source.getContext().getResources().getStringArray(R.array.languages);
    AppMethodBeat.o(72101);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(72102);
    SettingActivity target = this.target;

    // A second call finds target already null and throws; the exit marker is recorded first so the
    // i/o pair stays balanced.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(72102);
      throw exception;
    }
    // Cleared before the fields, so even a partial unbind marks the binding as done.
    this.target = null;

    target.accountOption = null;
    target.newMessageOption = null;
    target.callReminderOption = null;
    target.languageOption = null;
    target.mainConfigOption = null;
    target.clearCacheOption = null;
    target.clearAllMessageOption = null;
    target.navFeedbackOption = null;
    target.aboutOption = null;
    target.logout = null;

    // Removing each listener drops its anonymous class's hold on the activity, and nulling the
    // view drops this binding's hold on the view.
    accountClickView.setOnClickListener(null);
    accountClickView = null;
    newMessageClickView.setOnClickListener(null);
    newMessageClickView = null;
    languageClickView.setOnClickListener(null);
    languageClickView = null;
    mainConfigClickView.setOnClickListener(null);
    mainConfigClickView = null;
    clearCacheClickView.setOnClickListener(null);
    clearCacheClickView = null;
    clearAllMessageClickView.setOnClickListener(null);
    clearAllMessageClickView = null;
    navFeedbackClickView.setOnClickListener(null);
    navFeedbackClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    AppMethodBeat.o(72102);
  }
}
