/*
 * Plain in-process holder for a new-message count, set at construction and replaceable later.
 * There is no range check, so zero or negative values pass through unchanged.
 */
package com.branoro.events;

/**
 * @Describe 最新消息条数
 */
public class NewMsgCountEvent {

    private int newMsgCount;

    public NewMsgCountEvent(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }
}
