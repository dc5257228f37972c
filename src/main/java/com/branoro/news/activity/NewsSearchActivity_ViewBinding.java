/*
 * Connects a NewsSearchActivity to its layout. It looks up the search field, the list, the delete
 * button and the empty layout by id, routes clicks on the cancel button to clickCancel, and fills
 * the two message strings from the layout's resources. unbind nulls the view fields and removes
 * the cancel listener, and may run only once.
 */
package com.branoro.news.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;
import com.branoro.news.widget.DrawableEditText;

public class NewsSearchActivity_ViewBinding implements Unbinder {
  private NewsSearchActivity target;

  private View viewCancelBt;

  @UiThread
  public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
    // The decor view root lets the ids be found anywhere in the window.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(3781);
    AppMethodBeat.o(3781);
  }

  @UiThread
  public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
    AppMethodBeat.i(3785);
    this.target = target;

    View view;
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", DrawableEditText.class);
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", PullToRefreshListView.class);
    target.delete_ib = Utils.findRequiredViewAsType(source, R.id.delete_ib, "field 'delete_ib'", ImageButton.class);
    // Bound as a plain View, so no type check is made for the empty layout.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    view = Utils.findRequiredView(source, R.id.cancel_bt, "method 'clickCancel'");
    viewCancelBt = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself, so a
    // double tap calls clickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(5445);
        target.clickCancel();
        AppMethodBeat.o(5445);
      }
    });
    // The strings are read once from the source view's context at bind time and are left in place
    // by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.message1 = res.getString(R.string.message1);
    target.message2 = res.getString(R.string.message2);
    AppMethodBeat.o(3785);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(3789);
    NewsSearchActivity target = this.target;
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(3789);
      throw illegalStateException;
    }
    this.target = null;

    target.search_et = null;
    target.lv_search = null;
    target.delete_ib = null;
    target.emptyLayout = null;

    // The cancel view is kept only so this listener can be removed here.
    viewCancelBt.setOnClickListener(null);
    viewCancelBt = null;

    AppMethodBeat.o(3789);
  }
}
