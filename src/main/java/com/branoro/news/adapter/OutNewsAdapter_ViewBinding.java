/*
 * Sets an OutNewsAdapter's base_url from R.string.base_url through the context's Resources. The
 * View-based constructor only delegates with the view's context. Nothing view-related is held, so
 * unbind does nothing.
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

public class OutNewsAdapter_ViewBinding implements Unbinder {

  @Deprecated
  @UiThread
  public OutNewsAdapter_ViewBinding(OutNewsAdapter target, View source) {
    // Java forces this(...) to be first, so the trace entry call follows the delegated
    // constructor's work.
    this(target, source.getContext());
    AppMethodBeat.i(6455);
    AppMethodBeat.o(6455);
  }

  @UiThread
  public OutNewsAdapter_ViewBinding(OutNewsAdapter target, Context context) {
    AppMethodBeat.i(6459);
    Resources res = context.getResources();
    target.base_url = res.getString(R.string.base_url);
    AppMethodBeat.o(6459);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
