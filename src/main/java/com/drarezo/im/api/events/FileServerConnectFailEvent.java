package com.drarezo.im.api.events;

import com.drarezo.im.network.file.FileSocketClient;

/**
 * Posted on the default EventBus when a legacy file-server channel goes inactive.
 */
public class FileServerConnectFailEvent {

    private final FileSocketClient socketClient;

    public FileServerConnectFailEvent(FileSocketClient socketClient) {
        this.socketClient = socketClient;
    }

    public FileSocketClient getSocketClient() {
        return socketClient;
    }
}
