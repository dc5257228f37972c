/*
 * Binds the views of the search activity's layout to its fields and releases them again. The
 * constructor looks each view up by id under a root view and assigns it to the activity. unbind
 * later sets every one of those fields to null; it may run only once, since a second call throws.
 */
package com.drarezo.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class V5SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private V5SearchActivity target;

  @UiThread
  public V5SearchActivity_ViewBinding(V5SearchActivity target) {
    // The one-argument form searches the whole window by using the decor view as the root. this()
    // must come first, so the trace calls follow it.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(35946);
    AppMethodBeat.o(35946);
  }

  @UiThread
  public V5SearchActivity_ViewBinding(V5SearchActivity target, View source) {
    AppMethodBeat.i(35949);
    this.target = target;

    // Each required lookup fails when the id is absent or the view has another type, and the
    // quoted text names the field in that failure.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", McSearchView.class);
    // tabLayout, pager, label and scaleButton take their ids from com.branoro.wrap.R; the others
    // take theirs from com.branoro.connect.R.
    target.tabLayout = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.pager, "field 'pager'", ViewPager.class);
    target.label = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.label, "field 'label'", TextView.class);
    target.iconDescription = Utils.findRequiredViewAsType(source, R.id.icon_description, "field 'iconDescription'", TextView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", FlexboxLayout.class);
    target.historyGroup = Utils.findRequiredViewAsType(source, R.id.history_group, "field 'historyGroup'", Group.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", ConstraintLayout.class);
    target.selectedCount = Utils.findRequiredViewAsType(source, R.id.selected_count, "field 'selectedCount'", TextView.class);
    target.scaleButton = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.scale_button, "field 'scaleButton'", FrameLayout.class);
    target.selectedList = Utils.findRequiredViewAsType(source, R.id.selected_list, "field 'selectedList'", RecyclerView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", McButton.class);
    // multipleBottomBar only has to exist; it is kept as a plain View with no type check.
    target.multipleBottomBar = Utils.findRequiredView(source, R.id.multiple_bottom_bar, "field 'multipleBottomBar'");
    AppMethodBeat.o(35949);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppMethodBeat.i(35951);
    V5SearchActivity target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      // The trace end is recorded before throwing so that each i call still has its matching o.
      AppMethodBeat.o(35951);
      throw exception;
    }
    this.target = null;

    target.searchView = null;
    target.tabLayout = null;
    target.pager = null;
    target.label = null;
    target.iconDescription = null;
    target.historyList = null;
    target.historyGroup = null;
    target.historyLayout = null;
    target.selectedCount = null;
    target.scaleButton = null;
    target.selectedList = null;
    target.okBtn = null;
    target.multipleBottomBar = null;
    AppMethodBeat.o(35951);
  }
}
