/*
 * Carries a single immutable count, fixed when the event is constructed.
 */
package com.branoro.event;

/**
 * @Describe 发现页的角标数
 */
public class FoundCountEvent {

    private final int count;

    public FoundCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
