/*
 * Connects an InNewsFragment to its inflated view. The constructor looks up the list, empty layout
 * and empty-text views by id and reads two string resources into the fragment's fields, and unbind
 * clears the view references.
 */
package com.branoro.news.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class InNewsFragment_ViewBinding implements Unbinder {
  private InNewsFragment target;

  @UiThread
  public InNewsFragment_ViewBinding(InNewsFragment target, View source) {
    AppMethodBeat.i(7343);
    this.target = target;

    // The findRequired lookups fail with the field name in the message when the id is not present
    // in the layout.
    target.lv_innews = Utils.findRequiredViewAsType(source, R.id.lv_innews, "field 'lv_innews'", PullToRefreshListView.class);
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.no_data = res.getString(R.string.no_data);
    target.innews_fdId = res.getString(R.string.innews_fdId);
    AppMethodBeat.o(7343);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(7344);
    InNewsFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(7344);
      throw illegalStateException;
    }
    this.target = null;

    // Only views are cleared; the string fields keep their values.
    target.lv_innews = null;
    target.empty_layout = null;
    target.empty_tv = null;
    AppMethodBeat.o(7344);
  }
}
