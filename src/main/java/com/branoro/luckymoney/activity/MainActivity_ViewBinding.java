/*
 * Connects MainActivity to its layout. The two-argument constructor finds nine views by id under
 * the root and stores only the leader button in a field. It gives each of the nine views a
 * debounced listener that calls the matching click method on the activity, then copies the two
 * action-sheet titles from resources. The nine raw views are kept in their own fields so unbind
 * can detach every listener after clearing the button field. unbind may run once; a second call
 * throws because target is already null.
 */
package com.branoro.luckymoney.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each field holds the view a listener was set on; apart from leaderClick, these views have no
   * field on MainActivity, so these are the only references kept.
   */
  private View leaderClick;
  private View backClick;
  private View myClick;
  private View fightClick;
  private View commonClick;
  private View directionalClick;
  private View introductionClick;
  private View mySendClick;
  private View myReceiveClick;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so lookups cover the activity's full
    // content.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(74040);
    AppMethodBeat.o(74040);
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    AppMethodBeat.i(74041);
    this.target = target;

    View view;
    // Looked up once and used twice: cast into the button field and given the clickLeader
    // listener. findRequiredView throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.lm_main_button_leader, "field 'lm_main_button_leader' and method 'clickLeader'");
    target.lm_main_button_leader = Utils.castView(view, R.id.lm_main_button_leader, "field 'lm_main_button_leader'", Button.class);
    leaderClick = view;
    // Butter Knife's debouncing listener drops a click that arrives before clicks are re-enabled
    // after the previous one, so a fast double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(71702);
        target.clickLeader();
        AppMethodBeat.o(71702);
      }
    });
    // Views bound only for a method use a plain findRequiredView with no cast, as no field type
    // needs checking.
    view = Utils.findRequiredView(source, R.id.lm_main_back, "method 'clickBack'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(68969);
        target.clickBack();
        AppMethodBeat.o(68969);
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_my_luckymoney, "method 'clickMy'");
    myClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(77225);
        target.clickMy();
        AppMethodBeat.o(77225);
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_button_fightluck, "method 'clickFight'");
    fightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(76016);
        target.clickFight();
        AppMethodBeat.o(76016);
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_button_common, "method 'clickCommon'");
    commonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(74074);
        target.clickCommon();
        AppMethodBeat.o(74074);
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_button_directional, "method 'clickDir'");
    directionalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(78422);
        target.clickDir();
        AppMethodBeat.o(78422);
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_directional_luckymoney_introduction, "method 'clickDirIntroduction'");
    introductionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(77275);
        target.clickDirIntroduction();
        AppMethodBeat.o(77275);
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_my_send_luckymoney, "method 'clickMySend'");
    mySendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(75620);
        target.clickMySend();
        AppMethodBeat.o(75620);
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_main_my_received_luckymoney, "method 'clickMyReceive'");
    myReceiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        AppMethodBeat.i(72630);
        target.clickMyReceive();
        AppMethodBeat.o(72630);
      }
    });
    // These strings are set at bind time and are not cleared by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.lm_my_send_luckymoney = res.getString(R.string.lm_my_send_luckymoney);
    target.lm_my_received_luckymoney = res.getString(R.string.lm_my_received_luckymoney);
    AppMethodBeat.o(74041);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppMethodBeat.i(74042);
    MainActivity target = this.target;
    if (target == null) {
          // The trace exit is recorded before throwing so it still pairs with the enter above.
          AppMethodBeat.o(74042);throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only one view field exists on the target, so only one is cleared here.
    target.lm_main_button_leader = null;

    // Each listener captures target; removing it keeps the views from holding the activity.
    leaderClick.setOnClickListener(null);
    leaderClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    myClick.setOnClickListener(null);
    myClick = null;
    fightClick.setOnClickListener(null);
    fightClick = null;
    commonClick.setOnClickListener(null);
    commonClick = null;
    directionalClick.setOnClickListener(null);
    directionalClick = null;
    introductionClick.setOnClickListener(null);
    introductionClick = null;
    mySendClick.setOnClickListener(null);
    mySendClick = null;
    myReceiveClick.setOnClickListener(null);
    myReceiveClick = null;

          AppMethodBeat.o(74042);}
}
