package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImSocketException;
import com.drarezo.im.network.ImSocketClient;

/**
 * Writes frames to the IM socket. getInstance() gives the SocketManager registered with
 * ManagerFactory, or else one that writes through ImSocketClient.
 */
public interface SocketManager {

    void sendBytes(byte[] bytes) throws ImSocketException;

    static SocketManager getInstance() {
        SocketManager manager = MIMClient.getManager(SocketManager.class);
        if (manager == null) {
            manager = bytes -> ImSocketClient.getInstance().sendRequest(bytes);
        }
        return manager;
    }
}
