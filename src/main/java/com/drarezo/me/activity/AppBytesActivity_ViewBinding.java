/*
 * Binds AppBytesActivity's single content TextView, looked up under the source view and stored in
 * the activity's field. The one-argument constructor uses the window's decor view, so
 * setContentView must already have run. unbind nulls the field, and a second call throws
 * IllegalStateException. AppMethodBeat.i and o calls with matching arguments bracket each body,
 * and the error path also calls o before throwing.
 */
package com.drarezo.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class AppBytesActivity_ViewBinding implements Unbinder {
  private AppBytesActivity target;

  @UiThread
  public AppBytesActivity_ViewBinding(AppBytesActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(126431);
    AppMethodBeat.o(126431);
  }

  @UiThread
  public AppBytesActivity_ViewBinding(AppBytesActivity target, View source) {
    AppMethodBeat.i(126434);
    this.target = target;

    // Throws if the content id is missing or is not a TextView.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    AppMethodBeat.o(126434);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(126435);
    AppBytesActivity target = this.target;
    if (target == null) {
      IllegalStateException localIllegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(126435);
      throw localIllegalStateException;
    }
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.content = null;

    AppMethodBeat.o(126435);
  }
}
