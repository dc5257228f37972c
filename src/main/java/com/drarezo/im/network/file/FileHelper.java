/*
 * Lazily creates and registers the file socket clients, one FileSocketClient and one
 * FileSocketClientRec, using the file server host and port from MIMClient's builder. Both getters
 * lock on FileHelper.class, so lookups and creations of either kind run one at a time, and two
 * threads cannot both build a client of the same class.
 */
package com.drarezo.im.network.file;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.FileSocketException;
import com.drarezo.im.internal.ManagerFactory;
import com.branoro.agent.trace.core.AppMethodBeat;

public class FileHelper {

    public static FileSocketClient getFileClient() {
        synchronized (FileHelper.class) {
            AppMethodBeat.i(33723);
            FileSocketClient fileClient = MIMClient.getManager(FileSocketClient.class);
            // When the lookup returns null, a client is built and put into ManagerFactory under
            // its class name for later lookups.
            if (fileClient == null) {
                try {
                    String fileIp = MIMClient.getBuilder().fileServer;
                    int filePort = MIMClient.getBuilder().filePort;
                    fileClient = new FileSocketClient(fileIp, filePort);
                    ManagerFactory.put(FileSocketClient.class.getName(), fileClient);
                } catch (Exception e) {
                    e.printStackTrace();
                    FileSocketException imFileException = new FileSocketException("FileBean Init FileSocketClient error: file ip may be null!", e);
                    AppMethodBeat.o(33723);
                    throw imFileException;
                }
            }
            AppMethodBeat.o(33723);
            return fileClient;
        }
    }

    public static FileSocketClientRec getFileClientRec() {
        synchronized (FileHelper.class) {
            AppMethodBeat.i(33724);
            FileSocketClientRec fileClient = MIMClient.getManager(FileSocketClientRec.class);
            // Same pattern as getFileClient, with its own registration keyed by
            // FileSocketClientRec's class name, so the two clients are separate instances sharing
            // one host and port.
            if (fileClient == null) {
                try {
                    String fileIp = MIMClient.getBuilder().fileServer;
                    int filePort = MIMClient.getBuilder().filePort;
                    fileClient = new FileSocketClientRec(fileIp, filePort);
                    ManagerFactory.put(FileSocketClientRec.class.getName(), fileClient);
                } catch (Exception e) {
                    e.printStackTrace();
                    FileSocketException imFileException = new FileSocketException("FileBean Init FileSocketClient error: file ip may be null!", e);
                    AppMethodBeat.o(33724);
                    throw imFileException;
                }
            }
            AppMethodBeat.o(33724);
            return fileClient;
        }
    }
}
