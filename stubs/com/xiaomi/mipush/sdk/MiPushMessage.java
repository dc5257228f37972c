/*
 * Stand-in for the Xiaomi MiPush SDK's message (a vendor SDK that is not served).
 */
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage {
    private int notifyId;
    private String title;
    private String content;
    private String description;
    private Map<String, String> extra;

    public int getNotifyId() {
        return notifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
