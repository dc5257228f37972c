/*
 * Connects ChatFileActivity's view fields to the views in its layout and later clears them. The
 * constructor fills each field by id and type from the given root view. unbind nulls the same
 * fields and the stored target, so the views can be released.
 */
package com.drarezo.session.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class ChatFileActivity_ViewBinding implements Unbinder {
  private ChatFileActivity target;

  @UiThread
  public ChatFileActivity_ViewBinding(ChatFileActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(116245);
    AppMethodBeat.o(116245);
  }

  @UiThread
  public ChatFileActivity_ViewBinding(ChatFileActivity target, View source) {
    // Each method wraps its body in AppMethodBeat.i and AppMethodBeat.o with one shared id.
    AppMethodBeat.i(116246);
    this.target = target;

    // Each lookup fails with the quoted field name in its message when the id is missing or the
    // view has another type.
    target.chat_file_image = Utils.findRequiredViewAsType(source, R.id.chat_file_image, "field 'chat_file_image'", ImageView.class);
    target.chat_file_name = Utils.findRequiredViewAsType(source, R.id.chat_file_name, "field 'chat_file_name'", TextView.class);
    target.sender = Utils.findRequiredViewAsType(source, R.id.sender, "field 'sender'", TextView.class);
    target.chat_file_process_layout = Utils.findRequiredViewAsType(source, R.id.chat_file_process_layout, "field 'chat_file_process_layout'", RelativeLayout.class);
    target.chat_file_downloading = Utils.findRequiredViewAsType(source, R.id.chat_file_downloading, "field 'chat_file_downloading'", TextView.class);
    target.chat_file_process = Utils.findRequiredViewAsType(source, R.id.chat_file_process, "field 'chat_file_process'", ProgressBar.class);
    target.btn_download = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btn_download'", Button.class);
    target.chat_file_retry = Utils.findRequiredView(source, R.id.chat_file_retry, "field 'chat_file_retry'");
    target.chat_file_cancel = Utils.findRequiredView(source, R.id.chat_file_cancel, "field 'chat_file_cancel'");
    AppMethodBeat.o(116246);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMethodBeat.i(116247);
    ChatFileActivity target = this.target;
    // A second unbind throws. AppMethodBeat.o is still called with this method's id before the
    // exception leaves.
    if (target == null) {
      IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(116247);
      throw e1;
    }
    // The target is cleared first, so any later call hits the check above.
    this.target = null;

    target.chat_file_image = null;
    target.chat_file_name = null;
    target.sender = null;
    target.chat_file_process_layout = null;
    target.chat_file_downloading = null;
    target.chat_file_process = null;
    target.btn_download = null;
    target.chat_file_retry = null;
    target.chat_file_cancel = null;
    AppMethodBeat.o(116247);
  }
}
