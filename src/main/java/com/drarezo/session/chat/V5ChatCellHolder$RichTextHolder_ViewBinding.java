/*
 * Looks up the RichTextView of a RichTextHolder, stores it in the holder's richText field and
 * clears it on unbind. The view under that id must be a RichTextView or the lookup throws. A
 * second unbind on the same binding throws, since target is already null.
 */
package com.drarezo.session.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.RichTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class V5ChatCellHolder$RichTextHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.RichTextHolder target;

  @UiThread
  public V5ChatCellHolder$RichTextHolder_ViewBinding(V5ChatCellHolder.RichTextHolder target,
      View source) {
    AppMethodBeat.i(28258);
    this.target = target;

    // The id comes from the same R class as the holder's annotation.
    target.richText = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'richText'", RichTextView.class);
    AppMethodBeat.o(28258);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(28260);
    V5ChatCellHolder.RichTextHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(28260);
      throw exception;
    }
    this.target = null;

    target.richText = null;
    AppMethodBeat.o(28260);
  }
}
