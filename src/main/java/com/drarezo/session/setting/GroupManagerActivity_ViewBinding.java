/*
 * Binds the RecyclerView field of GroupManagerActivity to the view with id recycle_view and clears
 * it again on unbind.
 */
package com.drarezo.session.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class GroupManagerActivity_ViewBinding implements Unbinder {
  private GroupManagerActivity target;

  @UiThread
  public GroupManagerActivity_ViewBinding(GroupManagerActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(48170);
    AppMethodBeat.o(48170);
  }

  @UiThread
  public GroupManagerActivity_ViewBinding(GroupManagerActivity target, View source) {
    AppMethodBeat.i(48172);
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    AppMethodBeat.o(48172);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(48175);
    GroupManagerActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(48175);
      throw e1;}
    this.target = null;

    target.recyclerView = null;
    AppMethodBeat.o(48175);
  }
}
