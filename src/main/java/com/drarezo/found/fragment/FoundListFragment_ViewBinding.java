/*
 * Binds FoundListFragment's title bar, list and empty layout from the inflated view, and nulls
 * them again on unbind. All ids come from com.branoro.connect.R except empty_layout, which comes
 * from com.branoro.wrap.R, matching the fragment's @BindView ids. A missing view or a wrong type
 * makes the lookup throw, and unbind throws when called twice.
 */
package com.drarezo.found.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class FoundListFragment_ViewBinding implements Unbinder {
  private FoundListFragment target;

  @UiThread
  public FoundListFragment_ViewBinding(FoundListFragment target, View source) {
    AppMethodBeat.i(99064);
    this.target = target;

    target.mc_common_title = Utils.findRequiredViewAsType(source, R.id.mc_common_title, "field 'mc_common_title'", TextView.class);
    target.mc_common_title_left = Utils.findRequiredViewAsType(source, R.id.mc_common_title_left, "field 'mc_common_title_left'", TextView.class);
    target.mc_common_title_right_ibtn = Utils.findRequiredViewAsType(source, R.id.mc_common_title_right_ibtn, "field 'mc_common_title_right_ibtn'", ImageButton.class);
    target.found_app_list = Utils.findRequiredViewAsType(source, R.id.found_app_list, "field 'found_app_list'", RecyclerView.class);
    // empty_layout is a plain View field, so findRequiredView is used with no type check.
    target.empty_layout = Utils.findRequiredView(source, com.branoro.wrap.R.id.empty_layout, "field 'empty_layout'");
    AppMethodBeat.o(99064);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(99067);
    FoundListFragment target = this.target;
    if (target == null) {
      IllegalStateException localIllegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(99067);
      throw localIllegalStateException;
    }
    // Clearing target first makes the null check above catch any second unbind, which
    // FoundListFragment avoids by nulling its Unbinder.
    this.target = null;

    target.mc_common_title = null;
    target.mc_common_title_left = null;
    target.mc_common_title_right_ibtn = null;
    target.found_app_list = null;
    target.empty_layout = null;
    AppMethodBeat.o(99067);
  }
}
