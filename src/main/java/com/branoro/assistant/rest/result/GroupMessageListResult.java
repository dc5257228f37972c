/*
 * Wraps one page of sent mass messages in a single list, which stays null until it is set.
 */
package com.branoro.assistant.rest.result;

import java.util.List;

/**
 * A page of sent mass messages.
 */
public class GroupMessageListResult {

    private List<AssistantMessage> list;

    public List<AssistantMessage> getList() {
        return list;
    }

    public void setList(List<AssistantMessage> list) {
        this.list = list;
    }
}
