/*
 * Activity base that adds swipe-to-close through SwipeBackHelper. It forwards onCreate,
 * onPostCreate, onResume and onDestroy to the helper, and it configures the current page once
 * during creation. It also plays the backward animations whenever the activity finishes.
 */
package com.drarezo.base.swipebackhelper;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarezo.base.AppManager;
import com.drarezo.base.TipsDialogActivity;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Base Activity for Swipe Back.
 */
public class SwipeBackActivity extends TipsDialogActivity implements SwipeListener {

  @Override
  public void onSwipeLayoutScroll(float percent, int px) {
  }

  @Override
  public void onScrollToClose() {
  }

  @Override
  public void onEdgeTouch() {
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    AppMethodBeat.i(61398);
    super.onPostCreate(savedInstanceState);
    SwipeBackHelper.onPostCreate(this);
    AppMethodBeat.o(61398);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    AppMethodBeat.i(61396);
    super.onCreate(savedInstanceState);

    // If subclasses disable the conversion, the call on the right is skipped and needChange is
    // false. Otherwise needChange is whatever Utils.convertActivityFromTranslucent returns.
    boolean needChange = !disableConvertActivityFromTranslucent() && Utils.convertActivityFromTranslucent(this);

    // SwipeBackHelper.onCreate has to run before getCurrentPage so the helper has a page for this
    // activity to configure.
    SwipeBackHelper.onCreate(this);
    // isSupportSwipeBack is evaluated only here, so the stack size at creation time decides
    // whether swipe stays on. The page is marked translucent only when no conversion took place,
    // and the swipe edge is set to 0.1f.
    SwipeBackHelper.getCurrentPage(this)
        .setSwipeBackEnable(isSupportSwipeBack())
        .setScrimColor(0)
        .setSwipeRelateEnable(true)
        .setPageTranslucent(!needChange)
        .setSwipeEdgePercent(0.1f)
        .addListener(this);
    AppMethodBeat.o(61396);
  }

  @Override
  protected void onDestroy() {
    AppMethodBeat.i(61401);
    super.onDestroy();
    SwipeBackHelper.onDestroy(this);
    AppMethodBeat.o(61401);
  }

  @Override
  public void finish() {
    AppMethodBeat.i(61412);
    super.finish();
    // Runs after super.finish so that the backward enter and exit animations replace the default
    // transition.
    overridePendingTransition(com.drarezo.base.R.anim.activity_backward_enter,
        com.drarezo.base.R.anim.activity_backward_exit);
    AppMethodBeat.o(61412);
  }

  @Override
  protected void onResume() {
    AppMethodBeat.i(61400);
    super.onResume();
    SwipeBackHelper.onResume(this);
    AppMethodBeat.o(61400);
  }

  public boolean isSupportSwipeBack() {
    AppMethodBeat.i(61404);
    // True only on API 17 or newer and only when AppManager's stack holds more than one activity.
    // For example, a task's sole activity gets swipe disabled.
    boolean supportSwipeBack = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && AppManager.getActivityStack().size() > 1;
    AppMethodBeat.o(61404);
    return supportSwipeBack;
  }

  /**
   * Subclasses return true to skip the translucent conversion in onCreate, which then leaves the
   * page marked translucent.
   */
  public boolean disableConvertActivityFromTranslucent() {
    return false;
  }

  public void finishOnSliding() {
    AppMethodBeat.i(61410);
    // Leaves the finish to SwipeBackHelper rather than calling finish directly.
    SwipeBackHelper.finish(this);
    AppMethodBeat.o(61410);
  }

  public boolean isSliding() {
    AppMethodBeat.i(61409);
    boolean sliding = SwipeBackHelper.getCurrentPage(this).isSliding();
    AppMethodBeat.o(61409);
    return sliding;
  }

  @Override
  public void  onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    AppMethodBeat.at(this, hasFocus);
  }
}
