/*
 * Looks up the activity's views by id under a root view and assigns them to its bound fields, then
 * clears those fields on unbind. Each lookup is required, so a layout that lacks one of these ids
 * fails at bind time instead of leaving a null field. The instance keeps its target until unbind,
 * which may run only once.
 */
package com.drarezo.session.roaming;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class RoamingIndexActivity_ViewBinding implements Unbinder {
  private RoamingIndexActivity target;

  @UiThread
  public RoamingIndexActivity_ViewBinding(RoamingIndexActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(73880);
    AppMethodBeat.o(73880);
  }

  @UiThread
  public RoamingIndexActivity_ViewBinding(RoamingIndexActivity target, View source) {
    AppMethodBeat.i(73881);
    this.target = target;

    // Each descriptive string names the field in the error raised when a view is missing or of the
    // wrong type.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", McSearchView.class);
    target.searchGroupMemberBtn = Utils.findRequiredViewAsType(source, R.id.search_group_member_btn, "field 'searchGroupMemberBtn'", TextView.class);
    target.searchDateBtn = Utils.findRequiredViewAsType(source, R.id.search_date_btn, "field 'searchDateBtn'", TextView.class);
    target.searchFileBtn = Utils.findRequiredViewAsType(source, R.id.search_file_btn, "field 'searchFileBtn'", TextView.class);
    target.searchMediaBtn = Utils.findRequiredViewAsType(source, R.id.search_media_btn, "field 'searchMediaBtn'", TextView.class);
    // categoryLayout is only hidden or shown, so it is bound as a plain View with no type check.
    target.categoryLayout = Utils.findRequiredView(source, R.id.category_layout, "field 'categoryLayout'");
    AppMethodBeat.o(73881);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(73882);
    RoamingIndexActivity target = this.target;
    // A second unbind finds target null and throws; the trace exit call runs before the throw so
    // enter and exit calls stay paired.
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(73882);
      throw e1;
    }
    this.target = null;

    // From here on the activity's view fields are null, so code that reads them after unbind would
    // fail.
    target.searchView = null;
    target.searchGroupMemberBtn = null;
    target.searchDateBtn = null;
    target.searchFileBtn = null;
    target.searchMediaBtn = null;
    target.categoryLayout = null;
    AppMethodBeat.o(73882);
  }
}
