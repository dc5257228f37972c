/*
 * Fills the activity's view fields from a view tree by id and later clears them. The one-argument
 * constructor delegates to the two-argument one using the window's decor view. A missing view, or
 * one of the wrong type, makes the required-view lookup throw. unbind nulls every field and may
 * run only once, because a second call throws. Each method brackets its work with AppMethodBeat.i
 * and o calls using the same number.
 */
package com.branoro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class PdfDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, where setting it to null marks the bindings as cleared.
   */
  private PdfDisplayActivity target;

  @UiThread
  public PdfDisplayActivity_ViewBinding(PdfDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(99015);
    AppMethodBeat.o(99015);
  }

  @UiThread
  public PdfDisplayActivity_ViewBinding(PdfDisplayActivity target, View source) {
    AppMethodBeat.i(99018);
    this.target = target;

    // container is looked up through com.branoro.news.R and the other views through
    // com.branoro.connect.R, matching the annotations on the fields.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_pageno = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.tv_pageno, "field 'tv_pageno'", TextView.class);
    target.relayout = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.relayout, "field 'relayout'", RelativeLayout.class);
    target.bt_next = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.bt_next, "field 'bt_next'", ImageButton.class);
    target.bt_pre = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.bt_pre, "field 'bt_pre'", ImageButton.class);
    target.tv_reload = Utils.findRequiredView(source, com.branoro.connect.R.id.tv_reload, "field 'tv_reload'");
    AppMethodBeat.o(99018);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(99020);
    PdfDisplayActivity target = this.target;
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      // o is called before throwing so the i call made on entry is still matched.
      AppMethodBeat.o(99020);
      throw e;
    }
    this.target = null;

    target.container = null;
    target.tv_amount = null;
    target.tv_pageno = null;
    target.relayout = null;
    target.bt_next = null;
    target.bt_pre = null;
    target.tv_reload = null;
    AppMethodBeat.o(99020);
  }
}
