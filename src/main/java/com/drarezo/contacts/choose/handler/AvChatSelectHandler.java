/*
 * Handles picking people for a voice or video call. It builds on SelectMemberHandler, ignores
 * manage power, and offers a select-all-group-members option labelled with the check-all string.
 */
package com.drarezo.contacts.choose.handler;

import androidx.annotation.NonNull;

import com.drarezo.contacts.choose.ChooseEnv;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * 视频呼叫或语音呼叫发起
 */

public class AvChatSelectHandler extends SelectMemberHandler {

    public AvChatSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public boolean ignoreManagePower(){
        return true;
    }

    @Override
    public boolean supportSelectAllGroupMember() {
        return true;
    }

    @Override
    public String selectAllGroupMemberText() {
        AppMethodBeat.i(103421);
        String allGroupMember = context().getString(R.string.messages_check_all);
        AppMethodBeat.o(103421);
        return allGroupMember;
    }

    @Override
    public boolean enableSelectAllGroupMember(int groupMemberSize) {
        AppMethodBeat.i(103422);
        // Select-all is allowed only while the whole group fits the env's maximum. For example,
        // with maxSelectedCount 9, a group of 9 enables it and a group of 10 disables it.
        boolean enable = groupMemberSize <= env().maxSelectedCount();
        AppMethodBeat.o(103422);
        return enable;
    }
}
