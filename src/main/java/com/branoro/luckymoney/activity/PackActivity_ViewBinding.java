/*
 * Connects PackActivity to its layout. It finds the send and close views under the given root and
 * stores the send view in the activity's lm_pack_ok_send field as an ImageView. Both views get
 * debounced click listeners that call clickSend and clickClose on the activity. unbind undoes this
 * once: it clears the field and both listeners, and a second call throws.
 */
package com.branoro.luckymoney.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class PackActivity_ViewBinding implements Unbinder {
  private PackActivity target;

  private View sendView;

  private View closeView;

  @UiThread
  public PackActivity_ViewBinding(PackActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(72406);
    AppMethodBeat.o(72406);
  }

  @UiThread
  public PackActivity_ViewBinding(final PackActivity target, View source) {
    AppMethodBeat.i(72407);
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.lm_pack_ok_send, "field 'lm_pack_ok_send' and method 'clickSend'");
    target.lm_pack_ok_send = Utils.castView(view, R.id.lm_pack_ok_send, "field 'lm_pack_ok_send'", ImageView.class);
    sendView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // clickSend twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(71763);
        target.clickSend();
        AppMethodBeat.o(71763);
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_pack_ok_close, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppMethodBeat.i(71276);
        target.clickClose();
        AppMethodBeat.o(71276);
      }
    });
    AppMethodBeat.o(72407);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(72408);
    PackActivity target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(72408);
      throw exception;
    }
    // The target is cleared first, so a repeated unbind sees null and throws instead of clearing
    // twice.
    this.target = null;

    target.lm_pack_ok_send = null;

    // Removing the listeners drops the anonymous classes that still hold the activity reference.
    sendView.setOnClickListener(null);
    sendView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    AppMethodBeat.o(72408);
  }
}
