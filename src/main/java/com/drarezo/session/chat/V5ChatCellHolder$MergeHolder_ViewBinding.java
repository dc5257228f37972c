/*
 * Looks up a MergeHolder's three text views, text1 to text3, each from a different R class
 * matching the holder's annotations, and nulls them on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by name and runs the constructor. unbind is allowed once per
 * binding.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class V5ChatCellHolder$MergeHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.MergeHolder target;

  @UiThread
  public V5ChatCellHolder$MergeHolder_ViewBinding(V5ChatCellHolder.MergeHolder target, View source) {
    AppMethodBeat.i(71343);
    this.target = target;

    // text1 must be found, because MergeHolder reads its parent right after binding to reach the
    // label and the child rows.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, butterknife.R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.text3, "field 'text3'", TextView.class);
    AppMethodBeat.o(71343);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(71344);
    V5ChatCellHolder.MergeHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(71344);
      throw exception;
    }
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    AppMethodBeat.o(71344);
  }
}
