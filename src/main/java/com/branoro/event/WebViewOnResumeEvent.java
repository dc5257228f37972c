/*
 * Carries one identifier string, set once in the constructor and read through getIdentifier.
 */
package com.branoro.event;

/**
 * @Describe 模块网页回到前台，identifier 为模块标识
 */
public class WebViewOnResumeEvent {

    private final String identifier;

    public WebViewOnResumeEvent(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
