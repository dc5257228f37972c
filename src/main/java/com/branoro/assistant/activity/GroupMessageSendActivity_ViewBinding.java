/*
 * Binds GroupMessageSendActivity's three view fields and two string fields for ButterKnife, and
 * clears the views again on unbind. The one-argument constructor looks views up from the
 * activity's decor view. unbind may run once; a second call throws IllegalStateException.
 */
package com.branoro.assistant.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.assistant.R;

public class GroupMessageSendActivity_ViewBinding implements Unbinder {
  private GroupMessageSendActivity target;

  @UiThread
  public GroupMessageSendActivity_ViewBinding(GroupMessageSendActivity target) {
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(49744);
    AppMethodBeat.o(49744);
  }

  @UiThread
  public GroupMessageSendActivity_ViewBinding(GroupMessageSendActivity target, View source) {
    AppMethodBeat.i(49745);
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.editInputText = Utils.findRequiredViewAsType(source, R.id.edit_input_text, "field 'editInputText'", EditText.class);
    target.namesText = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'namesText'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // Strings are read from the source view's context resources.
    Resources res = source.getContext().getResources();
    target.tipEmojiToolong = res.getString(R.string.tip_emoji_too_long);
    target.tipChatWordToolong = res.getString(R.string.tip_chat_word_too_long);

    AppMethodBeat.o(49745);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(49746);
    GroupMessageSendActivity target = this.target;
    if (target == null) {
      IllegalStateException ex = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(49746);
      throw ex;
    }
    // Clearing target first sends any later unbind into the guard above. Only the views are
    // nulled; the two strings stay set.
    this.target = null;

    target.editInputText = null;
    target.namesText = null;
    target.tv_num = null;

    AppMethodBeat.o(49746);
  }
}
