package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SqManager;

/**
 * Hands out the sq numbers that match IM replies to their requests.
 */
public interface SqManager {

    int generateSq();


    static SqManager get() {
        return MIMClient.getManager(SqManager.class);
    }
}
