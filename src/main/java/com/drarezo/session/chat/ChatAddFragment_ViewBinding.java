/*
 * ButterKnife view binding for ChatAddFragment: the constructor looks up the required RecyclerView
 * by id and assigns it to chatAddList, and unbind clears that field and the target. Each method is
 * wrapped in AppMethodBeat i/o calls that share one numeric id.
 */
package com.drarezo.session.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class ChatAddFragment_ViewBinding implements Unbinder {
  private ChatAddFragment target;

  @UiThread
  public ChatAddFragment_ViewBinding(ChatAddFragment target, View source) {
    AppMethodBeat.i(121515);
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, so the fragment never sees a null or
    // wrong-typed list.
    target.chatAddList = Utils.findRequiredViewAsType(source, R.id.chat_add_recycler, "field 'chatAddList'", RecyclerView.class);
    AppMethodBeat.o(121515);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(121516);
    ChatAddFragment target = this.target;
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      // The trace exit is recorded before the throw, so the i/o pair stays balanced on this path.
      AppMethodBeat.o(121516);
      throw e;
    }
    // Clearing target makes a second unbind throw instead of silently running again.
    this.target = null;

    target.chatAddList = null;
    AppMethodBeat.o(121516);
  }
}
