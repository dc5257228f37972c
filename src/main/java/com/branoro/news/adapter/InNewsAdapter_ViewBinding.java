/*
 * Sets an InNewsAdapter's base_url from the string resource R.string.base_url, using the context's
 * Resources. The View-based constructor only delegates with the view's context. No views are held,
 * so unbind has nothing to clear.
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

public class InNewsAdapter_ViewBinding implements Unbinder {

  @Deprecated
  @UiThread
  public InNewsAdapter_ViewBinding(InNewsAdapter target, View source) {
    // Java requires this(...) as the first statement, so the trace entry call here runs after the
    // delegated constructor has finished.
    this(target, source.getContext());
    AppMethodBeat.i(5395);
    AppMethodBeat.o(5395);
  }

  @UiThread
  public InNewsAdapter_ViewBinding(InNewsAdapter target, Context context) {
    AppMethodBeat.i(5396);
    Resources res = context.getResources();
    target.base_url = res.getString(R.string.base_url);
    AppMethodBeat.o(5396);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
