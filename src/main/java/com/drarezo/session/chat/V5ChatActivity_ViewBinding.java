/*
 * Binds the chat screen's input bar, attachment buttons, panels and message-action views to fields
 * of the chat activity, and clears them later. The two-argument constructor does every lookup
 * against one root view, and the one-argument form passes the window's decor view as that root.
 * unbind nulls each field the constructor set and also clears the stored target, so any second
 * unbind throws. Each method is wrapped in an AppMethodBeat trace bracket with its own number.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.AudioRecordButton;
import com.drarezo.session.widget.QuoteTextLayout;
import com.drarezo.widget.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class V5ChatActivity_ViewBinding implements Unbinder {
  private V5ChatActivity target;

  @UiThread
  public V5ChatActivity_ViewBinding(V5ChatActivity target) {
    // Delegation must be the first statement, so the trace bracket runs after all lookups and
    // wraps nothing. Because the decor view is the root, setContentView must already have run, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
    AppMethodBeat.i(35732);
    AppMethodBeat.o(35732);
  }

  @UiThread
  public V5ChatActivity_ViewBinding(V5ChatActivity target, View source) {
    AppMethodBeat.i(35736);
    // The target is stored before any lookup so that unbind can reach the same activity. If a
    // lookup throws, construction fails and the caller never gets a binding to unbind.
    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException when the id is absent from the
    // layout or the view is not of the given class. A mismatched layout therefore fails at bind
    // time instead of at first use.
    target.chatBottomEdit = Utils.findRequiredViewAsType(source, R.id.chat_bottom_edit, "field 'chatBottomEdit'", EditText.class);
    target.sendVoiceBtn = Utils.findRequiredViewAsType(source, R.id.send_voice_btn, "field 'sendVoiceBtn'", AudioRecordButton.class);
    target.chatBottomVoiceBtn = Utils.findRequiredViewAsType(source, R.id.chat_bottom_voice_btn, "field 'chatBottomVoiceBtn'", AppCompatImageView.class);
    target.chatBottomAtBtn = Utils.findRequiredViewAsType(source, R.id.chat_bottom_at_btn, "field 'chatBottomAtBtn'", AppCompatImageView.class);
    target.chatBottomImgBtn = Utils.findRequiredViewAsType(source, R.id.chat_bottom_img_btn, "field 'chatBottomImgBtn'", AppCompatImageView.class);
    target.chatBottomCaptureBtn = Utils.findRequiredViewAsType(source, R.id.chat_bottom_capture_btn, "field 'chatBottomCaptureBtn'", AppCompatImageView.class);
    target.chatBottomStickerBtn = Utils.findRequiredViewAsType(source, R.id.chat_bottom_sticker_btn, "field 'chatBottomStickerBtn'", AppCompatImageView.class);
    target.chatBottomMoreBtn = Utils.findRequiredViewAsType(source, R.id.chat_bottom_more_btn, "field 'chatBottomMoreBtn'", AppCompatImageView.class);
    target.chatBottomBar = Utils.findRequiredViewAsType(source, R.id.chat_bottom_bar, "field 'chatBottomBar'", LinearLayout.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    target.chatTabs = Utils.findRequiredViewAsType(source, R.id.chat_tabs, "field 'chatTabs'", LinearLayout.class);
    target.chatListLayout = Utils.findRequiredViewAsType(source, R.id.chat_list_layout, "field 'chatListLayout'", FrameLayout.class);
    target.chatSendBtn = Utils.findRequiredViewAsType(source, R.id.chat_send_btn, "field 'chatSendBtn'", TextView.class);
    target.chatBottomEditLayout = Utils.findRequiredViewAsType(source, R.id.chat_bottom_edit_layout, "field 'chatBottomEditLayout'", RelativeLayout.class);
    target.actionScale = Utils.findRequiredViewAsType(source, R.id.action_scale, "field 'actionScale'", AppCompatImageView.class);
    // This id comes from com.branoro.wrap.R and the next line's from R. The layout must use the same
    // ids that these classes resolve to.
    target.chatPanelRoot = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.chat_panel_root, "field 'chatPanelRoot'", KPSwitchPanelFrameLayout.class);
    // The three panels and messageMoreLayout are bound as plain View with no type check, so a view
    // of any type with these ids is accepted.
    target.chatGalleryPanel = Utils.findRequiredView(source, R.id.chat_gallery_panel, "field 'chatGalleryPanel'");
    target.chatStickerPanel = Utils.findRequiredView(source, com.branoro.wrap.R.id.chat_sticker_panel, "field 'chatStickerPanel'");
    target.chatOptionsPanel = Utils.findRequiredView(source, R.id.chat_options_panel, "field 'chatOptionsPanel'");
    target.toChatRecordBtn = Utils.findRequiredViewAsType(source, R.id.to_chat_record_btn, "field 'toChatRecordBtn'", TextView.class);
    target.toImgPreviewBtn = Utils.findRequiredViewAsType(source, R.id.to_img_preview_btn, "field 'toImgPreviewBtn'", TextView.class);
    target.toFileBtn = Utils.findRequiredViewAsType(source, R.id.to_file_btn, "field 'toFileBtn'", TextView.class);
    target.toNoticeBtn = Utils.findRequiredViewAsType(source, R.id.to_notice_btn, "field 'toNoticeBtn'", TextView.class);
    target.messageMoreLayout = Utils.findRequiredView(source, R.id.view_message_more, "field 'messageMoreLayout'");
    target.quoteTextLayout = Utils.findRequiredViewAsType(source, R.id.quote_text_layout, "field 'quoteTextLayout'", QuoteTextLayout.class);
    AppMethodBeat.o(35736);
  }

  /**
   * Subclasses that override unbind must call this version, or the activity's fields stay set.
   */
  @CallSuper
  @Override
  public void unbind() {
    AppMethodBeat.i(35737);
    // The field is copied to a local and then cleared before any views are nulled, so a second
    // call sees null and throws.
    V5ChatActivity target = this.target;
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      // The trace bracket is closed before the throw so that this exit path is recorded as well.
      AppMethodBeat.o(35737);
      throw exception;
    }
    this.target = null;

    // All 25 fields set in the constructor are nulled here. A field added to one list must also be
    // added to the other, so the activity keeps no stale view after unbind.
    target.chatBottomEdit = null;
    target.sendVoiceBtn = null;
    target.chatBottomVoiceBtn = null;
    target.chatBottomAtBtn = null;
    target.chatBottomImgBtn = null;
    target.chatBottomCaptureBtn = null;
    target.chatBottomStickerBtn = null;
    target.chatBottomMoreBtn = null;
    target.chatBottomBar = null;
    target.buttonLayout = null;
    target.chatTabs = null;
    target.chatListLayout = null;
    target.chatSendBtn = null;
    target.chatBottomEditLayout = null;
    target.actionScale = null;
    target.chatPanelRoot = null;
    target.chatGalleryPanel = null;
    target.chatStickerPanel = null;
    target.chatOptionsPanel = null;
    target.toChatRecordBtn = null;
    target.toImgPreviewBtn = null;
    target.toFileBtn = null;
    target.toNoticeBtn = null;
    target.messageMoreLayout = null;
    target.quoteTextLayout = null;
    AppMethodBeat.o(35737);
  }
}
