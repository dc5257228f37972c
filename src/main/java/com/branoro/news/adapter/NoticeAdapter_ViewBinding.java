/*
 * Sets a NoticeAdapter's yesterday field from R.string.yesterday through the context's Resources.
 * The View-based constructor delegates with the view's context. No views are held, so unbind is
 * empty.
 */
package com.branoro.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class NoticeAdapter_ViewBinding implements Unbinder {

  @Deprecated
  @UiThread
  public NoticeAdapter_ViewBinding(NoticeAdapter target, View source) {
    // this(...) must come first in Java, so the trace entry call runs after the resource has
    // already been assigned.
    this(target, source.getContext());
    AppMethodBeat.i(3384);
    AppMethodBeat.o(3384);
  }

  @UiThread
  public NoticeAdapter_ViewBinding(NoticeAdapter target, Context context) {
    AppMethodBeat.i(3385);
    Resources res = context.getResources();
    target.yesterday = res.getString(R.string.yesterday);
    AppMethodBeat.o(3385);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
