/*
 * Wires the fragment's chat views: the constructor looks up eight views in the inflated root by id
 * and stores them in the fragment's fields, and unbind later nulls the same eight fields. Binding
 * must run before the fragment touches those fields. Unbind may run only once, because a second
 * call finds target cleared and throws.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.branoro.connect.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Looks up the @BindView fields of V5ChatFragment and clears them on unbind.
 * A missing view or a view of the wrong type throws during binding.
 */
public class V5ChatFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private V5ChatFragment target;


  @UiThread
  public V5ChatFragment_ViewBinding(final V5ChatFragment target, View source) {
    this.target = target;

    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_list_view, "field 'chatListView'", RecyclerView.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", FrameLayout.class);
    // The layout fields bound without a type are plain Views, so only their presence is checked.
    target.chatUnreadLayout = Utils.findRequiredView(source, R.id.chat_unread_layout, "field 'chatUnreadLayout'");
    target.chatUnreadTv = Utils.findRequiredViewAsType(source, R.id.chat_unread_tv, "field 'chatUnreadTv'", TextView.class);
    target.chatNewMsgLayout = Utils.findRequiredView(source, R.id.chat_new_msg_layout, "field 'chatNewMsgLayout'");
    target.chatNewMsgTv = Utils.findRequiredViewAsType(source, R.id.chat_new_msg_tv, "field 'chatNewMsgTv'", TextView.class);
    target.chatTipsLayout = Utils.findRequiredView(source, R.id.chat_tips_layout, "field 'chatTipsLayout'");
    target.chatTipsHeadIv = Utils.findRequiredViewAsType(source, R.id.chat_tips_head_iv, "field 'chatTipsHeadIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.chatListView = null;
    target.chatLayout = null;
    target.chatUnreadLayout = null;
    target.chatUnreadTv = null;
    target.chatNewMsgLayout = null;
    target.chatNewMsgTv = null;
    target.chatTipsLayout = null;
    target.chatTipsHeadIv = null;
  }
}
