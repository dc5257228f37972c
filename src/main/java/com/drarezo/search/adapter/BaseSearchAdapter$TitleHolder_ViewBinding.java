/*
 * Attaches the title TextView to a TitleHolder and clears it in unbind, which may run only once.
 */
package com.drarezo.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;

public class BaseSearchAdapter$TitleHolder_ViewBinding implements Unbinder {
  private BaseSearchAdapter.TitleHolder target;

  @UiThread
  public BaseSearchAdapter$TitleHolder_ViewBinding(BaseSearchAdapter.TitleHolder target,
      View source) {
    AppMethodBeat.i(43904);
    this.target = target;

    // The id comes from butterknife.R, matching the holder's BindView annotation; a missing view
    // or a wrong type makes the lookup fail.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    AppMethodBeat.o(43904);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppMethodBeat.i(43907);
    BaseSearchAdapter.TitleHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(43907);
      throw exception;
    }
    this.target = null;

    target.title = null;
    AppMethodBeat.o(43907);
  }
}
