/*
 * Binds the chat screen layout to typed fields: a CoordinatorLayout root, an app bar and toolbar,
 * a chat list frame, three panel frames, a KPSwitchPanelFrameLayout, a tab row and four text
 * buttons. The two inflate overloads feed bind, which resolves all twelve children by id in a
 * fixed order and stops at the first one the layout lacks. Each method brackets its body with
 * AppMethodBeat i and o calls sharing one number, and every exit path calls o before leaving.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.drarezo.widget.kpswitch.widget.KPSwitchPanelFrameLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionActivityChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout chatGalleryPanel;

  @NonNull
  public final FrameLayout chatListLayout;

  @NonNull
  public final FrameLayout chatOptionsPanel;

  @NonNull
  public final KPSwitchPanelFrameLayout chatPanelRoot;

  @NonNull
  public final FrameLayout chatStickerPanel;

  @NonNull
  public final LinearLayout chatTabs;

  @NonNull
  public final TextView toChatRecordBtn;

  @NonNull
  public final TextView toFileBtn;

  @NonNull
  public final TextView toImgPreviewBtn;

  @NonNull
  public final TextView toNoticeBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters arrive in the same order as the lookups in bind, and none are checked here; bind
   * guarantees every one is non-null before calling.
   */
  private PSessionActivityChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout chatGalleryPanel,
      @NonNull FrameLayout chatListLayout, @NonNull FrameLayout chatOptionsPanel,
      @NonNull KPSwitchPanelFrameLayout chatPanelRoot, @NonNull FrameLayout chatStickerPanel,
      @NonNull LinearLayout chatTabs, @NonNull TextView toChatRecordBtn,
      @NonNull TextView toFileBtn, @NonNull TextView toImgPreviewBtn,
      @NonNull TextView toNoticeBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chatGalleryPanel = chatGalleryPanel;
    this.chatListLayout = chatListLayout;
    this.chatOptionsPanel = chatOptionsPanel;
    this.chatPanelRoot = chatPanelRoot;
    this.chatStickerPanel = chatStickerPanel;
    this.chatTabs = chatTabs;
    this.toChatRecordBtn = toChatRecordBtn;
    this.toFileBtn = toFileBtn;
    this.toImgPreviewBtn = toImgPreviewBtn;
    this.toNoticeBtn = toNoticeBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the stored root directly; no lookup is repeated.
    AppMethodBeat.i(67956);
    CoordinatorLayout coordinatorLayout = this.rootView;
    AppMethodBeat.o(67956);
    return coordinatorLayout;
  }

  @NonNull
  public static PSessionActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(67947);
    // With a null parent the inflater ignores the root element's layout attributes, so the root
    // carries no container layout params until something attaches it.
    PSessionActivityChatBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(67947);
    return binding;
  }

  @NonNull
  public static PSessionActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(67951);
    // attachToRoot is always false here; parent, when given, only supplies layout params, and
    // attaching happens in the next step so it is done exactly once.
    View root = inflater.inflate(R.layout.p_session_activity_chat, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionActivityChatBinding binding = bind(root);
    AppMethodBeat.o(67951);
    return binding;
  }

  @NonNull
  public static PSessionActivityChatBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(67954);
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      // findViewById searches rootView and its descendants; if the view found under an id is not
      // of the declared type, the assignment throws ClassCastException rather than reaching the
      // null check.
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chat_gallery_panel;
      FrameLayout chatGalleryPanel = rootView.findViewById(R.id.chat_gallery_panel);
      if (chatGalleryPanel == null) {
        break missingId;
      }

      id = R.id.chat_list_layout;
      FrameLayout chatListLayout = rootView.findViewById(R.id.chat_list_layout);
      if (chatListLayout == null) {
        break missingId;
      }

      id = R.id.chat_options_panel;
      FrameLayout chatOptionsPanel = rootView.findViewById(R.id.chat_options_panel);
      if (chatOptionsPanel == null) {
        break missingId;
      }

      id = R.id.chat_panel_root;
      KPSwitchPanelFrameLayout chatPanelRoot = rootView.findViewById(R.id.chat_panel_root);
      if (chatPanelRoot == null) {
        break missingId;
      }

      id = R.id.chat_sticker_panel;
      FrameLayout chatStickerPanel = rootView.findViewById(R.id.chat_sticker_panel);
      if (chatStickerPanel == null) {
        break missingId;
      }

      id = R.id.chat_tabs;
      LinearLayout chatTabs = rootView.findViewById(R.id.chat_tabs);
      if (chatTabs == null) {
        break missingId;
      }

      // The four tab buttons are typed only as TextView, so any TextView subclass in the layout
      // under these ids binds without error.
      id = R.id.to_chat_record_btn;
      TextView toChatRecordBtn = rootView.findViewById(R.id.to_chat_record_btn);
      if (toChatRecordBtn == null) {
        break missingId;
      }

      id = R.id.to_file_btn;
      TextView toFileBtn = rootView.findViewById(R.id.to_file_btn);
      if (toFileBtn == null) {
        break missingId;
      }

      id = R.id.to_img_preview_btn;
      TextView toImgPreviewBtn = rootView.findViewById(R.id.to_img_preview_btn);
      if (toImgPreviewBtn == null) {
        break missingId;
      }

      id = R.id.to_notice_btn;
      TextView toNoticeBtn = rootView.findViewById(R.id.to_notice_btn);
      if (toNoticeBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the inflated root to be
      // a CoordinatorLayout.
      PSessionActivityChatBinding binding = new PSessionActivityChatBinding((CoordinatorLayout) rootView,
          appbar, chatGalleryPanel, chatListLayout, chatOptionsPanel, chatPanelRoot,
          chatStickerPanel, chatTabs, toChatRecordBtn, toFileBtn, toImgPreviewBtn, toNoticeBtn,
          toolbar);
      AppMethodBeat.o(67954);
      return binding;
    }
    // id still holds the last id tried, which is the missing one; for a layout lacking
    // to_file_btn, the first eight lookups pass and the message ends in id/to_file_btn.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e=new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(67954);
    throw e;
  }
}
