/*
 * Carries one module identifier, readable both as a public final field and through getIdentifier.
 */
package com.branoro.events;

/**
 * @Describe 刷新某个应用模块的待办数
 */
public class RefreshModuleTaskCountEvent {

    public final String identifier;

    public RefreshModuleTaskCountEvent(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
