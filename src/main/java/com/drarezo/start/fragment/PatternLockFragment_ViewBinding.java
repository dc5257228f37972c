/*
 * Binds PatternLockFragment's four view fields by id from the inflated layout and sets them back
 * to null on unbind. Each lookup fails if the view is missing or has the wrong type, and names the
 * field in its message. Both methods bracket their work with AppMethodBeat.i and AppMethodBeat.o,
 * using the same number in each.
 */
package com.drarezo.start.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class PatternLockFragment_ViewBinding implements Unbinder {
  private PatternLockFragment target;

  @UiThread
  public PatternLockFragment_ViewBinding(PatternLockFragment target, View source) {
    AppMethodBeat.i(116284);
    this.target = target;

    target.mPatternPreView = Utils.findRequiredViewAsType(source, R.id.pattern_pre, "field 'mPatternPreView'", PatternLockView.class);
    target.mPatternLockView = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.patter_lock_view, "field 'mPatternLockView'", PatternLockView.class);
    target.mCancelTV = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.cancel, "field 'mCancelTV'", TextView.class);
    target.mMsgTV = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.patter_lock_view_msg, "field 'mMsgTV'", TextView.class);
    AppMethodBeat.o(116284);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(116287);
    PatternLockFragment target = this.target;
    if(target == null) {
      // A second unbind throws. AppMethodBeat.o is called before the throw, so the i call still
      // gets its matching o on this path.
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(116287);
      throw illegalStateException;
    }
    this.target = null;

    target.mPatternPreView = null;
    target.mPatternLockView = null;
    target.mCancelTV = null;
    target.mMsgTV = null;
    AppMethodBeat.o(116287);
  }
}
