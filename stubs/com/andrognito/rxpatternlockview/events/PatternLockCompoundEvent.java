/*
 * Stand-in for the RxJava binding of PatternLockView (com.andrognito.rxpatternlockview), not served
 * by Maven Central.
 */
package com.andrognito.rxpatternlockview.events;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockCompoundEvent {

    public static class EventType {
        public static final int PATTERN_STARTED = 0;
        public static final int PATTERN_PROGRESS = 1;
        public static final int PATTERN_COMPLETE = 2;
        public static final int PATTERN_CLEARED = 3;
    }

    private final int eventType;
    private final List<PatternLockView.Dot> pattern;

    public PatternLockCompoundEvent(int eventType, List<PatternLockView.Dot> pattern) {
        this.eventType = eventType;
        this.pattern = pattern;
    }

    public int getEventType() {
        return eventType;
    }

    /** The dots so far; null for started and cleared. */
    public List<PatternLockView.Dot> getPattern() {
        return pattern;
    }
}
