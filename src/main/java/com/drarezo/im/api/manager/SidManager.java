/*
 * Declares how session ids are built from two users, split back into their parts (original sid,
 * cross-domain app key, peer id) and classified. The appKey arguments take part in the
 * classification.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import androidx.annotation.NonNull;
import com.drarezo.im.api.type.SidType;

/**
 * Builds and classifies session ids (sids).
 */
public interface SidManager {

    String getChatSid(String u1, String u2);

    SidType getType(String sid, String appKey1, String appKey2);

    String getFileTransferSid();

    String createUniqueSid(String sid, String from, String to);

    String getOriginalSid(String sid);

    String getCrossDomainAppkey(String sid);

    String getToId(@NonNull String sid, String separator);

    boolean isFileTransfer(String sid, String appKey1, String appKey2);

    boolean isGroupChat(String sid, String appKey1, String appKey2);

    /**
     * Looks the SidManager up in MIMClient on each call.
     */
    static SidManager get() {
        return MIMClient.getManager(SidManager.class);
    }
}
