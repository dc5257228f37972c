/*
 * Holds one assistant message's content, creation time, user names and user ids as plain strings,
 * with a getter and a setter for each field and no validation. These are the same four values that
 * AssistantDao stores per row.
 */
package com.branoro.assistant.event;

public class GroupAssistantEvent {

    private String content;
    private String createTime;
    private String names;
    private String uids;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNames() {
        return names;
    }

    public String getUids() {
        return uids;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }
}
