package com.drarezo.im.filter;

import com.drarezo.im.api.model.IMMessage;

/**
 * One step of the receive chain (ImReceiveMsg.getMsgFilters). filter returns true when it has
 * handled the message itself, which then goes no further.
 */
public interface MsgFilter {

    boolean filter(IMMessage message);
}
