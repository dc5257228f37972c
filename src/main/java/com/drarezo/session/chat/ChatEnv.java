/*
 * Contract the chat screen host implements for chat fragments, which reach it by casting their
 * context. It gives them the message, user, group and audio managers, the chat's sid, uid and
 * appkeys, and flags for chat type, read-only and non-trace state. It also takes UI requests back
 * from them, such as message selection, re-editing, mentions and hiding the panel and keyboard.
 */
package com.drarezo.session.chat;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.drarezo.base.McLifecycleProvider;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;

public interface ChatEnv {
    AudioManager getAudioManager();

    MessageManager getMessageManager();

    UserManager getUserManager();

    GroupManager getGroupChatManager();

    boolean isReadOnly();

    /**
     * Never null; ChatAddFragment uses it in every send and as the key for the cross-domain appkey
     * lookup.
     */
    @NonNull
    String getSid();

    @NonNull
    String getUid();

    @Nullable
    String getAppkey();

    @Nullable
    String getToAppkey();

    /**
     * ChatAddFragment passes this to its analytics calls and shows the non-trace item only when it
     * is false.
     */
    boolean isGroupChat();

    @Nullable
    String getName();

    /**
     * When true, ChatAddFragment leaves out the red packet, small video and location items.
     */
    boolean isFileTransfer();

    int getUnReadCount();

    @Nullable
    LiveData<Member> getMemberLiveData();

    McLifecycleProvider getLifecycleProvider();

    void selectMessage(boolean select);

    void reEdit(IMMessage message);

    void addRemind(@NonNull String sid, @NonNull String userId, @Nullable String name);

    Context getContext();


    /**
     * 无痕模式
     */
    boolean isNonTraceMode();

    /**
     * Called by the non-trace item in ChatAddFragment, which keeps no state of its own and reads
     * the mode back through isNonTraceMode.
     */
    void toggleNonTraceMode();

    void hidePanelAndKeyboard();
}
