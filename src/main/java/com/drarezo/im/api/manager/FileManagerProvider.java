package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

/**
 * Shorthand for the FileManager registered with MIMClient.
 */
public final class FileManagerProvider {

    public static FileManager getFileManager() {
        return MIMClient.getManager(FileManager.class);
    }
}
