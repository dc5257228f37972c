/*
 * View binding for the activity_service_chat layout. The inflate methods inflate that layout and
 * hand the root to bind. bind looks up each required child by id, wraps the three included menu
 * views in ViewServiceMenuListItemBinding, and stores everything in final fields. The root view
 * must be a KPSwitchRootLinearLayout. If any required id is missing, bind throws a
 * NullPointerException naming that resource.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.drarezo.widget.kpswitch.widget.KPSwitchPanelLinearLayout;
import com.drarezo.widget.kpswitch.widget.KPSwitchRootLinearLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityServiceChatBinding implements ViewBinding {
  /**
   * Same object as container; getRoot returns it.
   */
  @NonNull
  private final KPSwitchRootLinearLayout rootView;

  @NonNull
  public final ImageView chatAdd;

  @NonNull
  public final EditText chatContent;

  @NonNull
  public final ImageView chatKeyboard;

  @NonNull
  public final LinearLayout chatKeyboardLayout;

  @NonNull
  public final LinearLayout chatMenuLayout;

  @NonNull
  public final KPSwitchPanelLinearLayout chatPanelRoot;

  @NonNull
  public final McButton chatSend;

  @NonNull
  public final FrameLayout chatStickerPanel;

  @NonNull
  public final ImageView chatText;

  @NonNull
  public final LinearLayout chatTextLayout;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final KPSwitchRootLinearLayout container;

  /**
   * Bindings of included views rather than plain views. Each include must contain the ids that
   * ViewServiceMenuListItemBinding.bind needs.
   */
  @NonNull
  public final ViewServiceMenuListItemBinding menu1;

  @NonNull
  public final ViewServiceMenuListItemBinding menu2;

  @NonNull
  public final ViewServiceMenuListItemBinding menu3;

  @NonNull
  public final SmartRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivityServiceChatBinding(@NonNull KPSwitchRootLinearLayout rootView,
      @NonNull ImageView chatAdd, @NonNull EditText chatContent, @NonNull ImageView chatKeyboard,
      @NonNull LinearLayout chatKeyboardLayout, @NonNull LinearLayout chatMenuLayout,
      @NonNull KPSwitchPanelLinearLayout chatPanelRoot, @NonNull McButton chatSend,
      @NonNull FrameLayout chatStickerPanel, @NonNull ImageView chatText,
      @NonNull LinearLayout chatTextLayout, @NonNull KPSwitchRootLinearLayout container,
      @NonNull ViewServiceMenuListItemBinding menu1, @NonNull ViewServiceMenuListItemBinding menu2,
      @NonNull ViewServiceMenuListItemBinding menu3, @NonNull SmartRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.chatAdd = chatAdd;
    this.chatContent = chatContent;
    this.chatKeyboard = chatKeyboard;
    this.chatKeyboardLayout = chatKeyboardLayout;
    this.chatMenuLayout = chatMenuLayout;
    this.chatPanelRoot = chatPanelRoot;
    this.chatSend = chatSend;
    this.chatStickerPanel = chatStickerPanel;
    this.chatText = chatText;
    this.chatTextLayout = chatTextLayout;
    this.container = container;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public KPSwitchRootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceChatBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(84147);
    ActivityServiceChatBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(84147);
    return binding;
  }

  @NonNull
  public static ActivityServiceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(84153);
    // Always inflated with attachToParent false and added by hand below. This keeps root as the
    // inflated view itself; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_service_chat, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent here.
      parent.addView(root);
    }
    ActivityServiceChatBinding binding = bind(root);
    AppMethodBeat.o(84153);
    return binding;
  }

  @NonNull
  public static ActivityServiceChatBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(84166);
    // Holds the id of the most recent lookup, so the error path after the block can name the one
    // that was missing.
    int id;
    // Any break leaves this labeled block before the binding is built and falls through to the
    // exception below.
    missingId: {
      id = R.id.chat_add;
      // findViewById searches the root and its descendants. If a view with this id has another
      // type, the cast throws ClassCastException rather than taking the missing-id path.
      ImageView chatAdd = (ImageView) rootView.findViewById(id);
      if (chatAdd == null) {
        break missingId;
      }

      id = R.id.chat_content;
      EditText chatContent = (EditText) rootView.findViewById(id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.chat_keyboard;
      ImageView chatKeyboard = (ImageView) rootView.findViewById(id);
      if (chatKeyboard == null) {
        break missingId;
      }

      id = R.id.chat_keyboard_layout;
      LinearLayout chatKeyboardLayout = (LinearLayout) rootView.findViewById(id);
      if (chatKeyboardLayout == null) {
        break missingId;
      }

      id = R.id.chat_menu_layout;
      LinearLayout chatMenuLayout = (LinearLayout) rootView.findViewById(id);
      if (chatMenuLayout == null) {
        break missingId;
      }

      id = R.id.chat_panel_root;
      KPSwitchPanelLinearLayout chatPanelRoot = (KPSwitchPanelLinearLayout) rootView.findViewById(id);
      if (chatPanelRoot == null) {
        break missingId;
      }

      id = R.id.chat_send;
      McButton chatSend = (McButton) rootView.findViewById(id);
      if (chatSend == null) {
        break missingId;
      }

      id = R.id.chat_sticker_panel;
      FrameLayout chatStickerPanel = (FrameLayout) rootView.findViewById(id);
      if (chatStickerPanel == null) {
        break missingId;
      }

      id = R.id.chat_text;
      ImageView chatText = (ImageView) rootView.findViewById(id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.chat_text_layout;
      LinearLayout chatTextLayout = (LinearLayout) rootView.findViewById(id);
      if (chatTextLayout == null) {
        break missingId;
      }

      KPSwitchRootLinearLayout container = (KPSwitchRootLinearLayout) rootView;

      id = R.id.menu1;
      View menu1 = rootView.findViewById(id);
      if (menu1 == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a missing id inside this include throws
      // from there first.
      ViewServiceMenuListItemBinding binding_menu1 = ViewServiceMenuListItemBinding.bind(menu1);

      id = R.id.menu2;
      View menu2 = rootView.findViewById(id);
      if (menu2 == null) {
        break missingId;
      }
      ViewServiceMenuListItemBinding binding_menu2 = ViewServiceMenuListItemBinding.bind(menu2);

      id = R.id.menu3;
      View menu3 = rootView.findViewById(id);
      if (menu3 == null) {
        break missingId;
      }
      ViewServiceMenuListItemBinding binding_menu3 = ViewServiceMenuListItemBinding.bind(menu3);

      id = R.id.pull_refresh_layout;
      SmartRefreshLayout pullRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      ActivityServiceChatBinding resultBinding = new ActivityServiceChatBinding((KPSwitchRootLinearLayout) rootView,
          chatAdd, chatContent, chatKeyboard, chatKeyboardLayout, chatMenuLayout, chatPanelRoot,
          chatSend, chatStickerPanel, chatText, chatTextLayout, container, binding_menu1,
          binding_menu2, binding_menu3, pullRefreshLayout, recycleView);
      AppMethodBeat.o(84166);
      return resultBinding;
    }
    // getResourceName gives the full package:id/name form of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // AppMethodBeat.o is called with the same number as AppMethodBeat.i on both exits, the return
    // above and this throw.
    AppMethodBeat.o(84166);
    throw e;
  }
}
