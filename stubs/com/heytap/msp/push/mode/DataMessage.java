/*
 * Stand-in for the OPPO (HeyTap) push SDK's data message (a vendor SDK that is not served).
 */
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;
    private String description;

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }
}
