/*
 * Stateless RxJava map step that casts each emitted item to a List, hands it to
 * ServiceChatActivity.processMessages, and emits the same list unchanged.
 */
package com.branoro.serviceno;

import io.reactivex.functions.Function;

import java.util.List;

public final class ChatListPassThroughFunction implements Function {
    public static final ChatListPassThroughFunction instance = new ChatListPassThroughFunction();
    
    private ChatListPassThroughFunction() {
    }
    
    @Override
    public final Object apply(Object o) throws Exception {
        List messages = (List) o;
        ServiceChatActivity.processMessages(messages);
        return messages;
    }
}
