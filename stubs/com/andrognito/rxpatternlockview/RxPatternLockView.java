/*
 * Stand-in for the RxJava binding of PatternLockView (com.andrognito.rxpatternlockview), not served
 * by Maven Central: turns the view's listener calls into observables.
 */
package com.andrognito.rxpatternlockview;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.rxpatternlockview.events.PatternLockCompleteEvent;
import com.andrognito.rxpatternlockview.events.PatternLockCompoundEvent;

import java.util.List;

import io.reactivex.Observable;

/**
 * Turns the view's listener calls into observables: each subscription adds its own listener, which
 * is removed when that subscription is disposed, and patternComplete keeps only PATTERN_COMPLETE
 * events and passes their dot list on.
 */
public class RxPatternLockView {

    /** Every change: started, progress, complete and cleared. */
    public static Observable<PatternLockCompoundEvent> patternChanges(final PatternLockView view) {
        return Observable.create(emitter -> {
            PatternLockViewListener listener = new PatternLockViewListener() {
                @Override
                public void onStarted() {
                    emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.EventType.PATTERN_STARTED, null));
                }

                @Override
                public void onProgress(List<PatternLockView.Dot> progressPattern) {
                    emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.EventType.PATTERN_PROGRESS, progressPattern));
                }

                @Override
                public void onComplete(List<PatternLockView.Dot> pattern) {
                    emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.EventType.PATTERN_COMPLETE, pattern));
                }

                @Override
                public void onCleared() {
                    emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.EventType.PATTERN_CLEARED, null));
                }
            };
            view.addPatternLockListener(listener);
            emitter.setCancellable(() -> view.removePatternLockListener(listener));
        });
    }

    /** Only completed patterns. */
    public static Observable<PatternLockCompleteEvent> patternComplete(final PatternLockView view) {
        return patternChanges(view)
                .filter(event -> event.getEventType() == PatternLockCompoundEvent.EventType.PATTERN_COMPLETE)
                .map(event -> new PatternLockCompleteEvent(event.getPattern()));
    }
}
