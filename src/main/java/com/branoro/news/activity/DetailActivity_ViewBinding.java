/*
 * Connects a DetailActivity to its inflated layout. The constructor looks up seven views by id and
 * stores them in the activity's fields. It also attaches click listeners to three more views,
 * which forward to writeComment, cancleComment and sendComment. Those three views are kept in
 * fields only so unbind can detach their listeners again. unbind may run once after construction:
 * it nulls the activity fields, drops the listeners and refuses any second call. Every
 * AppMethodBeat.i call is paired with an AppMethodBeat.o carrying the same number.
 */
package com.branoro.news.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View viewTvCommentWrite;

  private View viewTvCommentCancel;

  private View viewTvCommentSend;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's window. The delegating call must come first in a Java constructor, so the trace
    // pair follows it.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(6152);
    AppMethodBeat.o(6152);
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    AppMethodBeat.i(6154);
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent or
    // the view has another type, so a layout change fails here at bind time rather than later.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.tv_comment_all = Utils.findRequiredViewAsType(source, R.id.tv_comment_all, "field 'tv_comment_all'", TextView.class);
    target.view_detail_comment = Utils.findRequiredViewAsType(source, R.id.view_detail_comment, "field 'view_detail_comment'", RelativeLayout.class);
    target.et_comment_detail = Utils.findRequiredViewAsType(source, R.id.et_comment_detail, "field 'et_comment_detail'", EditText.class);
    target.ll_comment = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_write, "method 'writeComment'");
    viewTvCommentWrite = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a quick double tap calls writeComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(5498);
        target.writeComment();
        AppMethodBeat.o(5498);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_cancel, "method 'cancleComment'");
    viewTvCommentCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(1485);
        target.cancleComment();
        AppMethodBeat.o(1485);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_send, "method 'sendComment'");
    viewTvCommentSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(5017);
        target.sendComment();
        AppMethodBeat.o(5017);
      }
    });
    AppMethodBeat.o(6154);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(6155);
    DetailActivity target = this.target;
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      // The exit call is made before throwing so the trace pair opened above still closes.
      AppMethodBeat.o(6155);
      throw illegalStateException;
    }
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.ll = null;
    target.wv = null;
    target.tv_comment_all = null;
    target.view_detail_comment = null;
    target.et_comment_detail = null;
    target.ll_comment = null;
    target.empty_layout = null;

    // Removing the listeners breaks the link from these views to the anonymous listeners, which
    // hold the activity.
    viewTvCommentWrite.setOnClickListener(null);
    viewTvCommentWrite = null;
    viewTvCommentCancel.setOnClickListener(null);
    viewTvCommentCancel = null;
    viewTvCommentSend.setOnClickListener(null);
    viewTvCommentSend = null;

    AppMethodBeat.o(6155);
  }
}
