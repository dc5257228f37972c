/*
 * Binds WPlaceAppCard's recycler view, empty view and empty layout fields to views found by id in
 * the given layout, and sets them back to null on unbind.
 */
package com.drarezo.app.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class WPlaceAppCard_ViewBinding implements Unbinder {
  private WPlaceAppCard target;

  @UiThread
  public WPlaceAppCard_ViewBinding(WPlaceAppCard target, View source) {
    // AppMethodBeat.i and AppMethodBeat.o bracket each method body with the same argument.
    AppMethodBeat.i(95993);
    this.target = target;

    // These lookups throw if the id is absent, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.empty_view = Utils.findRequiredView(source,  R.id.empty_view, "field 'empty_view'");
    target.empty_layout = Utils.findRequiredView(source,  R.id.empty_layout, "field 'empty_layout'");
    AppMethodBeat.o(95993);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppMethodBeat.i(95995);
    WPlaceAppCard target = this.target;
    // A second unbind finds target already null and throws; the exit call comes first so it still
    // matches the entry.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(95995);
      throw exception;
    }
    this.target = null;

    target.mRecyclerView = null;
    target.empty_view = null;
    target.empty_layout = null;
    AppMethodBeat.o(95995);
  }
}
