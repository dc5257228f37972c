/*
 * Binds the views of one chat message cell to fields of its holder and clears them on unbind. The
 * only constructor takes an explicit source view, so the caller supplies the cell's root view
 * instead of a window. The class is final and its unbind has no @CallSuper. A second unbind throws
 * because the target is cleared first.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.ChatBubbleLayout;
import com.drarezo.session.widget.ChatTranslateLayout;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public final class V5ChatCellHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder target;

  @UiThread
  public V5ChatCellHolder_ViewBinding(V5ChatCellHolder target, View source) {
    AppMethodBeat.i(121142);
    // Lookups search only inside source, so each id must be in the cell's own layout. A missing or
    // wrongly typed view throws IllegalStateException from the constructor.
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AppCompatImageView.class);
    target.linkAppImg = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.link_app_img, "field 'linkAppImg'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
    target.bubbleLayout = Utils.findRequiredViewAsType(source, R.id.bubble_layout, "field 'bubbleLayout'", ChatBubbleLayout.class);
    target.tipsIcon = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.tips_icon, "field 'tipsIcon'", AppCompatImageView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.readState = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.read_state, "field 'readState'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkBox'", McCheckBox.class);
    target.translateLayout = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.translate_layout, "field 'translateLayout'", ChatTranslateLayout.class);
    AppMethodBeat.o(121142);
  }

  @Override
  public void unbind() {
    AppMethodBeat.i(121143);
    V5ChatCellHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      // The trace bracket is closed before the exception leaves, so this exit is recorded too.
      AppMethodBeat.o(121143);
      throw exception;
    }
    this.target = null;

    // All nine fields bound above are nulled, so a holder kept after unbind no longer points at
    // its views.
    target.avatar = null;
    target.linkAppImg = null;
    target.name = null;
    target.bubbleLayout = null;
    target.tipsIcon = null;
    target.datetime = null;
    target.readState = null;
    target.checkBox = null;
    target.translateLayout = null;
    AppMethodBeat.o(121143);
  }
}
