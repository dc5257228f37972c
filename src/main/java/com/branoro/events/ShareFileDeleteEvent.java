/*
 * Carries one body string, fixed at construction and handed back unchanged by getBody.
 */
package com.branoro.events;

/**
 * @Describe 群共享文件被删除，body 为通知消息的内容（含被删除文件的 mids）
 */
public class ShareFileDeleteEvent {

    private final String body;

    public ShareFileDeleteEvent(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
