/*
 * Runs IMTime.fix on every message that is not offline and always returns false, so this handler
 * never excludes a message by itself.
 */
package com.drarezo.im.filter;

import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.model.IMMessage;
import com.branoro.agent.trace.core.AppMethodBeat;

public class IMTimeFixHandler implements MsgFilter {

    @Override
    public boolean filter(IMMessage msg) {
        AppMethodBeat.i(17031);
        //离线消息直接return,不需要处理
        if (!msg.isOffline()) {
            IMTime.fix(msg);
        }
        AppMethodBeat.o(17031);
        return false;
    }
}
