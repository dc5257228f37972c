package com.branoro.commonui.type;

/**
 * The part a web page's user agent gets for the place it was opened from. The agent is a format
 * taking the app's version name and its language.
 */
public enum UserAgentType {
    AppStore("%s %s appstore"),
    FOUND("%s %s found"),
    IMPush("%s %s impush"),
    ServiceNo("%s %s serviceno"),
    Unknown("%s %s");

    private final String agent;

    UserAgentType(String agent) {
        this.agent = agent;
    }

    public String getAgent() {
        return agent;
    }
}
