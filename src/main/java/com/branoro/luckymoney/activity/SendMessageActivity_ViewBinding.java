/*
 * Connects SendMessageActivity to its layout. It stores the message_content EditText in the
 * activity and sets debounced click listeners on message_send and message_layout. Those listeners
 * call clickSend and clickMessage on the activity. The binding keeps both clickable views so
 * unbind can detach their listeners and clear the text field. A second unbind throws because the
 * target has already been cleared.
 */
package com.branoro.luckymoney.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class SendMessageActivity_ViewBinding implements Unbinder {
  private SendMessageActivity target;

  private View sendView;

  private View messageView;

  @UiThread
  public SendMessageActivity_ViewBinding(SendMessageActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(74758);
    AppMethodBeat.o(74758);
  }

  @UiThread
  public SendMessageActivity_ViewBinding(final SendMessageActivity target, View source) {
    AppMethodBeat.i(74765);
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText. The
    // activity reads this field in clickSend.
    target.message_content = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'message_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.message_send, "method 'clickSend'");
    sendView = view;
    // Debouncing drops rapid repeat clicks, so a double tap does not set the result and finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(76131);
        target.clickSend();
        AppMethodBeat.o(76131);
      }
    });
    // message_layout has no field in the activity, so only the view reference is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.message_layout, "method 'clickMessage'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(69536);
        target.clickMessage();
        AppMethodBeat.o(69536);
      }
    });
    AppMethodBeat.o(74765);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(74770);
    SendMessageActivity target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(74770);
      throw exception;
    }
    // The target is nulled before any cleanup, which is what makes a repeated unbind throw.
    this.target = null;

    target.message_content = null;

    // Removing both listeners drops the anonymous classes that hold the activity.
    sendView.setOnClickListener(null);
    sendView = null;
    messageView.setOnClickListener(null);
    messageView = null;

    AppMethodBeat.o(74770);
  }
}
