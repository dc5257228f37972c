/*
 * Looks up the three views ChatImageSelectorActivity uses by id under a root view, assigns them to
 * its fields, and clears them again in unbind.
 */
package com.drarezo.session.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.widget.HackyViewPager;
import com.branoro.connect.R;

public class ChatImageSelectorActivity_ViewBinding implements Unbinder {
  private ChatImageSelectorActivity target;

  @UiThread
  public ChatImageSelectorActivity_ViewBinding(ChatImageSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(105202);
    AppMethodBeat.o(105202);
  }

  @UiThread
  public ChatImageSelectorActivity_ViewBinding(ChatImageSelectorActivity target, View source) {
    AppMethodBeat.i(105203);
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type, naming
    // the field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.original_check = Utils.findRequiredViewAsType(source, R.id.original_check, "field 'original_check'", CheckBox.class);
    target.select_check = Utils.findRequiredViewAsType(source, R.id.select_check, "field 'select_check'", CheckBox.class);
    AppMethodBeat.o(105203);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppMethodBeat.i(105204);
    ChatImageSelectorActivity target = this.target;
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(105204);
      throw illegalStateException;
    }
    this.target = null;

    target.viewPager = null;
    target.original_check = null;
    target.select_check = null;
    AppMethodBeat.o(105204);
  }
}
