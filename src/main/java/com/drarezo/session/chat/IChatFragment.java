package com.drarezo.session.chat;

/**
 * A fragment hosted by the chat screen: it reads the current session from its host.
 */
public interface IChatFragment {

    ChatEnv getChatEnv();
}
