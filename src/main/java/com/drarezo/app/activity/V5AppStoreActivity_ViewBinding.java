/*
 * Butter Knife binding that fills the activity's two RecyclerView fields and its cancel and ok
 * view fields from a root view, and nulls them again on unbind. The one-argument constructor uses
 * the window's decor view as that root.
 */
package com.drarezo.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class V5AppStoreActivity_ViewBinding implements Unbinder {
  private V5AppStoreActivity target;

  @UiThread
  public V5AppStoreActivity_ViewBinding(V5AppStoreActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(49497);
    AppMethodBeat.o(49497);
  }

  @UiThread
  public V5AppStoreActivity_ViewBinding(V5AppStoreActivity target, View source) {
    AppMethodBeat.i(49498);
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // string names the field in that error.
    target.favList = Utils.findRequiredViewAsType(source, R.id.fav_list, "field 'favList'", RecyclerView.class);
    target.allList = Utils.findRequiredViewAsType(source, R.id.all_list, "field 'allList'", RecyclerView.class);
    target.cancel = Utils.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.ok = Utils.findRequiredView(source, R.id.ok, "field 'ok'");
    AppMethodBeat.o(49498);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(49499);
    V5AppStoreActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(49499);
      throw exception;
    }
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.favList = null;
    target.allList = null;
    target.cancel = null;
    target.ok = null;
    AppMethodBeat.o(49499);
  }
}
