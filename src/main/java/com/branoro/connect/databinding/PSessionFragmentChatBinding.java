/*
 * Wraps the view tree of the p_session_fragment_chat layout in one object with a typed field for
 * each required view, so callers do not repeat lookups. Both inflate overloads end in bind. bind
 * checks every required ID in a fixed order and builds the binding only when all of them are
 * found; otherwise it throws a NullPointerException naming the first missing ID. The root must be
 * a NestedFrameLayout and is stored twice, as the private rootView and as the public chatLayout.
 * Every method wraps its work in AppMethodBeat.i and AppMethodBeat.o calls that share one number
 * per method, and the throwing path is wrapped too.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.nested.NestedFrameLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PSessionFragmentChatBinding implements ViewBinding {

  /**
   * Top of the inflated tree and the value getRoot returns; bind sets it to the same object as
   * chatLayout.
   */
  @NonNull
  private final NestedFrameLayout rootView;

  @NonNull
  public final NestedFrameLayout chatLayout;

  @NonNull
  public final RecyclerView chatListView;

  @NonNull
  public final LinearLayout chatNewMsgLayout;

  @NonNull
  public final TextView chatNewMsgTv;

  @NonNull
  public final ImageView chatTipsHeadIv;

  @NonNull
  public final LinearLayout chatTipsLayout;

  @NonNull
  public final LinearLayout chatUnreadLayout;

  @NonNull
  public final TextView chatUnreadTv;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private PSessionFragmentChatBinding(@NonNull NestedFrameLayout rootView,
      @NonNull NestedFrameLayout chatLayout, @NonNull RecyclerView chatListView,
      @NonNull LinearLayout chatNewMsgLayout, @NonNull TextView chatNewMsgTv,
      @NonNull ImageView chatTipsHeadIv, @NonNull LinearLayout chatTipsLayout,
      @NonNull LinearLayout chatUnreadLayout, @NonNull TextView chatUnreadTv) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.chatListView = chatListView;
    this.chatNewMsgLayout = chatNewMsgLayout;
    this.chatNewMsgTv = chatNewMsgTv;
    this.chatTipsHeadIv = chatTipsHeadIv;
    this.chatTipsLayout = chatTipsLayout;
    this.chatUnreadLayout = chatUnreadLayout;
    this.chatUnreadTv = chatUnreadTv;
  }

  @Override
  @NonNull
  public NestedFrameLayout getRoot() {
    AppMethodBeat.i(95582);
    NestedFrameLayout tmpRoot = rootView;
    AppMethodBeat.o(95582);
    return tmpRoot;
  }

  @NonNull
  public static PSessionFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the XML root's layout params are not
    // applied and the view stays detached.
    AppMethodBeat.i(95577);
    PSessionFragmentChatBinding tmpInflate = inflate(inflater, null, false);
    AppMethodBeat.o(95577);
    return tmpInflate;
  }

  @NonNull
  public static PSessionFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(95578);
    // Passing false makes LayoutInflater return the layout's own root rather than parent, which is
    // the view bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.p_session_fragment_chat, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionFragmentChatBinding tmpBind = bind(root);
    AppMethodBeat.o(95578);
    return tmpBind;
  }

  @NonNull
  public static PSessionFragmentChatBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(95580);
    // Set before each lookup so that, after any break, it holds the ID that was not found; the
    // message built after the block reads it.
    int id;
    missingId: {
      // The root itself serves as chatLayout; a root of another type throws ClassCastException
      // here, before any lookup runs.
      NestedFrameLayout chatLayout = (NestedFrameLayout) rootView;
      id = R.id.chat_list_view;
      // findViewById searches the root and its descendants and returns null when no view carries
      // the ID.
      RecyclerView chatListView = rootView.findViewById(id);
      if (chatListView == null) {
        break missingId;
      }

      id = R.id.chat_new_msg_layout;
      LinearLayout chatNewMsgLayout = rootView.findViewById(id);
      if (chatNewMsgLayout == null) {
        break missingId;
      }

      id = R.id.chat_new_msg_tv;
      TextView chatNewMsgTv = rootView.findViewById(id);
      if (chatNewMsgTv == null) {
        break missingId;
      }

      id = R.id.chat_tips_head_iv;
      ImageView chatTipsHeadIv = rootView.findViewById(id);
      if (chatTipsHeadIv == null) {
        break missingId;
      }

      id = R.id.chat_tips_layout;
      LinearLayout chatTipsLayout = rootView.findViewById(id);
      if (chatTipsLayout == null) {
        break missingId;
      }

      id = R.id.chat_unread_layout;
      LinearLayout chatUnreadLayout = rootView.findViewById(id);
      if (chatUnreadLayout == null) {
        break missingId;
      }

      id = R.id.chat_unread_tv;
      TextView chatUnreadTv = rootView.findViewById(id);
      if (chatUnreadTv == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded, so every field is non-null as annotated.
      PSessionFragmentChatBinding tmpBind = new PSessionFragmentChatBinding((NestedFrameLayout) rootView, chatLayout,
          chatListView, chatNewMsgLayout, chatNewMsgTv, chatTipsHeadIv, chatTipsLayout,
          chatUnreadLayout, chatUnreadTv);
      AppMethodBeat.o(95580);
      return tmpBind;
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so a
    // missing chat_unread_tv yields a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException tmpException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the wrapping with the same number as the entry call, so the throwing path matches the
    // return path.
    AppMethodBeat.o(95580);
    throw tmpException;
  }
}
