package com.drarezo.imfile.api.request;

/**
 * A file transfer asked for by the app: its id, the tag it carries back to the listeners
 * (usually the IMMessage), the local file, and when it finished.
 */
public interface IMFileRequest {

    String getId();

    Object getTag();

    String getFilePath();

    long getDoneTimestamp();

    void setDoneTimestamp(long doneTimestamp);
}
