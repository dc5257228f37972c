package com.drarezo.im.api.type;

/**
 * Kind of conversation a sid names, as SidManager.getType classifies it.
 */
public enum SidType {
    UNKNOWN,
    CONTACT,
    GROUPCHAT,
    GROUP_NOTICE,
    FILE_TRANSFER,
    SERVICE_NO,
    GROUP_ASSISTANT,
    SN_AID,
    GROUP_AID
}
