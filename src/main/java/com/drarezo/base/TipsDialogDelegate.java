/*
 * Default ITipsDialog that keeps the activity it was built with and registers itself as an
 * observer of that activity's lifecycle. Every show and hide method is empty and isShowing always
 * returns false.
 */
package com.drarezo.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Tips dialog helper
 */

public class TipsDialogDelegate implements ITipsDialog {

  private FragmentActivity content;

  public TipsDialogDelegate(@NonNull FragmentActivity content) {
    AppMethodBeat.i(60533);
    this.content = content;
    // Registers in the constructor, so each instance adds one more observer to the same activity.
    this.content.getLifecycle().addObserver(this);
    AppMethodBeat.o(60533);
  }

  public FragmentActivity context() {
    return content;
  }

  @Override
  public final TipsDialogDelegate getTipsDialogDelegate() {
    return this;
  }

  @Override
  public void showTips(int type, String msg) {
  }

  @Override
  public void showTips(int type, String msg, boolean cancelable) {
  }

  @Override
  public void showTips(int type, String msg, long duration) {
  }

  @Override
  public boolean isShowing() {
    return false;
  }

  @Override
  public void hideTipsDialog() {
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void showLoading(boolean cancel) {
  }

  @Override
  public void showLoading(String msg, boolean cancel) {
  }
}
