package com.drarezo.im.network.file;

/**
 * The second connection to the legacy file server, the one downloads (and thumbnails) go over;
 * FileSocketClient carries the uploads. FileTaskHelper tells the two apart when one drops.
 */
public class FileSocketClientRec extends FileSocketClient {

    public FileSocketClientRec(String host, int port) {
        super(host, port);
    }
}
