/*
 * Binds NetworkDetectionActivity's single content TextView from a root view and clears it on
 * unbind. It imports com.branoro.news.R rather than the layout's R so the id matches the field
 * annotation.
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

public class NetworkDetectionActivity_ViewBinding implements Unbinder {
  private NetworkDetectionActivity target;

  @UiThread
  public NetworkDetectionActivity_ViewBinding(NetworkDetectionActivity target) {
    // Searches from the window's decor view. The AppMethodBeat pair follows this(...) because
    // delegation must come first.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(128740);
  AppMethodBeat.o(128740);
  }

  @UiThread
  public NetworkDetectionActivity_ViewBinding(NetworkDetectionActivity target, View source) {
    AppMethodBeat.i(128742);
    this.target = target;

    // Must use the same com.branoro.news id as the @BindView field. A missing view throws here.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    AppMethodBeat.o(128742);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(128745);
    NetworkDetectionActivity target = this.target;
    // A second unbind call lands here and throws after closing the AppMethodBeat pair.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(128745);
    throw exception;
  }
    // Nulled before the field is cleared, so repeated calls are detected.
    this.target = null;

    target.content = null;
    AppMethodBeat.o(128745);
  }
}
