package com.drarezo.im.api.manager;

import com.drarezo.im.model.TidInfo;

/**
 * Collects the tids of received messages and acknowledges them to the server.
 */
public interface TidManager {

    void add(TidInfo info);

    void addTemp(TidInfo info);

    void changeTemp();

    void receipt();

    void clear();
}
