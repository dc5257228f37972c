/*
 * RxJava transformer that maps each upstream item into a Holder carrying the item plus a freshness
 * flag. An item is fresh when its age, taken from the current clock minus an OrganizationNode
 * timestamp or a Long value, is below mExpire milliseconds; every other type is flagged stale.
 */
package com.branoro.core.function;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.model.OrganizationNode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public final class Verify<T>  implements ObservableTransformer<T, Verify.Holder<T>> {

    private long mExpire;
    /**
     * Default window of six hours in milliseconds: 1000*60*60*6 = 21,600,000, which fits in int
     * arithmetic.
     */
    public static final long EXPIRE =  1000 * 60 * 60 * 6;

    public Verify() {
        this.mExpire = EXPIRE;
    }

    public Verify(long expire) {
        this.mExpire = expire;
    }

    @Override
    public ObservableSource<Holder<T>> apply(Observable<T> upstream) {
        AppMethodBeat.i(63094);
        Observable<Holder<T>> result = upstream.map(new Function<T, Holder<T>>() {
            @Override
            public Holder<T> apply(T data) throws Exception {
                AppMethodBeat.i(62653);
                if (data instanceof OrganizationNode) {
                    long timestamp = ((OrganizationNode) data).getTimestamp();
                    // Strict less-than, so an age equal to mExpire is stale; with the default, a
                    // node stamped 7 hours ago (25,200,000 ms) is stale and one from 5 hours ago
                    // is fresh. A future timestamp gives a negative age and counts as fresh.
                    boolean effect = (System.currentTimeMillis() - timestamp) < mExpire;
                    Holder<T> holder = new Holder<T>(data, effect);
                    AppMethodBeat.o(62653);
                    return holder;
                }

                // A bare Long is read directly as the timestamp in milliseconds.
                if (data instanceof Long) {
                    boolean effect = (System.currentTimeMillis() - (Long) data) < mExpire;
                    Holder<T> holder = new Holder<T>(data, effect);
                    AppMethodBeat.o(62653);
                    return holder;
                }

                Holder<T> holder = new Holder<T>(data, false);
                AppMethodBeat.o(62653);
                return holder;
            }
        });
        AppMethodBeat.o(63094);
        return result;
    }

    /**
     * Pairs the item with its flag; there are no setters, and the constructor is private, so only
     * Verify creates instances.
     */
    public static final class Holder<T> {

        private T source;
        private boolean effect;

        public T getSource() {
            return source;
        }

        public boolean isEffect() {
            return effect;
        }

        private Holder(T source, boolean effect) {
            this.source = source;
            this.effect = effect;
        }
    }
}
