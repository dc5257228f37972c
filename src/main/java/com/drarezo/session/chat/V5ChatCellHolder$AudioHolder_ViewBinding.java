/*
 * Looks up the McAudioView that an AudioHolder shows and stores it in the holder; unbind clears
 * that field and the stored holder. A binding can be unbound once: afterwards target is null and
 * another call throws.
 */
package com.drarezo.session.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.McAudioView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class V5ChatCellHolder$AudioHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.AudioHolder target;

  @UiThread
  public V5ChatCellHolder$AudioHolder_ViewBinding(V5ChatCellHolder.AudioHolder target, View source) {
    AppMethodBeat.i(34806);
    this.target = target;

    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", McAudioView.class);
    AppMethodBeat.o(34806);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(34809);
    V5ChatCellHolder.AudioHolder target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      // The exit call runs before the throw, so the entry and exit marks with the same number stay
      // paired on this failing path too.
      AppMethodBeat.o(34809);
      throw exception;
    }
    this.target = null;

    target.audioView = null;
    AppMethodBeat.o(34809);
  }
}
