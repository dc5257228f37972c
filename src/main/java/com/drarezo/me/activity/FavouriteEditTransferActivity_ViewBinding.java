/*
 * Binds FavouriteEditTransferActivity's content EditText, looked up under the source view and
 * stored in the activity's field. The one-argument constructor uses the window's decor view, so
 * the layout must already be set. unbind nulls the field, and a second call throws
 * IllegalStateException. Each body is bracketed by AppMethodBeat.i and o calls with a matching
 * argument, and the error path also calls o before throwing.
 */
package com.drarezo.me.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class FavouriteEditTransferActivity_ViewBinding implements Unbinder {
  private FavouriteEditTransferActivity target;

  @UiThread
  public FavouriteEditTransferActivity_ViewBinding(FavouriteEditTransferActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(121592);
    AppMethodBeat.o(121592);
  }

  @UiThread
  public FavouriteEditTransferActivity_ViewBinding(FavouriteEditTransferActivity target, View source) {
    AppMethodBeat.i(121593);
    this.target = target;

    // Throws if the content id is missing or the view is not an EditText.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    AppMethodBeat.o(121593);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(121594);
    FavouriteEditTransferActivity target = this.target;
    if (target == null) {
      IllegalStateException localIllegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(121594);
      throw localIllegalStateException;
    }
    // Clearing target before the field makes a repeated unbind fail with the exception above.
    this.target = null;

    target.content = null;

    AppMethodBeat.o(121594);
  }
}
