/*
 * Turns instant-messaging listener callbacks into RxJava Flowables: one emits arrays of read
 * message ids, the other emits lists of received messages. Each subscription registers its own
 * MessageListener with MIMClient, bound to the given Lifecycle. The listener keeps a Vector cache
 * for items that arrive while the subscriber has no outstanding request, and adds them to the next
 * emission made with demand. remove() flushes the cache if demand exists, completes the stream,
 * then runs the interface's default remove.
 */
package com.drarezo.im.rx;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.model.IMMessage;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public final class ImFlowable {

    /**
     * Nothing is registered until subscription. Example: with zero demand, ("a","b") is cached; a
     * later callback ("c") with demand emits one array ["a","b","c"].
     */
    public static Flowable<String[]> hasRead(final Lifecycle lifecycle) {
        AppMethodBeat.i(31998);
        Flowable flowable = Flowable.create(new FlowableOnSubscribe<String[]>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<String[]> emitter) throws Exception {
                AppMethodBeat.i(31999);
                MIMClient.registerListener(lifecycle, new MessageListener() {

                    // Per-listener cache, kept in arrival order and emptied after each flush.
                    List cacheList;

                    {
                        AppMethodBeat.i(30061);
                        cacheList = new Vector();
                        AppMethodBeat.o(30061);
                    }

                    @Override
                    public void hasRead(@Nullable String... mid) {
                        AppMethodBeat.i(30064);
                        // With no outstanding demand, ids are cached. They are sent on the next
                        // callback that arrives with demand, or on removal if demand exists then,
                        // because a request alone does not flush them.
                        if (emitter.requested() == 0) {
                            cacheList.addAll(Arrays.asList(mid));
                        } else {
                            if (!cacheList.isEmpty()) {
                                cacheList.toArray();
                                // Cached ids go first and the cache is cleared after onNext, so no
                                // id is emitted twice.
                                cacheList.addAll(Arrays.asList(mid));
                                emitter.onNext((String[]) cacheList.toArray(new String[0]));
                                cacheList.clear();
                            } else {
                                // With an empty cache the callback's own array is passed through
                                // as is.
                                emitter.onNext(mid);
                            }
                        }
                        AppMethodBeat.o(30064);
                    }

                    @Override
                    public void remove() {
                        AppMethodBeat.i(30066);
                        // Without demand at removal, cached ids are not emitted before completion.
                        if (!cacheList.isEmpty() && emitter.requested() != 0) {
                            emitter.onNext((String[]) cacheList.toArray(new String[0]));
                            cacheList.clear();
                        }
                        // Completion comes before the listener's own remove, so subscribers see
                        // the end of the stream while removal is still in progress.
                        emitter.onComplete();
                        MessageListener.super.remove();
                        AppMethodBeat.o(30066);
                    }
                });
                AppMethodBeat.o(31999);
            }
        }, BackpressureStrategy.MISSING);
        AppMethodBeat.o(31998);
        return flowable;
    }

    /**
     * Same pattern as hasRead, but cached messages are merged into the incoming list rather than a
     * new array.
     */
    public static Flowable<List<IMMessage>> msgReceived(final Lifecycle lifecycle) {
        AppMethodBeat.i(31996);
        Flowable flowable = Flowable.create(new FlowableOnSubscribe<List<IMMessage>>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<List<IMMessage>> emitter) throws Exception {
                AppMethodBeat.i(32000);
                MIMClient.registerListener(lifecycle, new MessageListener() {

                    List cacheList;

                    {
                        AppMethodBeat.i(36285);
                        cacheList = new Vector();
                        AppMethodBeat.o(36285);
                    }

                    @Override
                    public void received(List<IMMessage> list) {
                        AppMethodBeat.i(36286);
                        if (emitter.requested() == 0) {
                            cacheList.addAll(list);
                        } else {
                            if (!cacheList.isEmpty()) {
                                // Older cached messages are put at the front of the callback's
                                // list, which is changed in place; the list must therefore be
                                // modifiable.
                                list.addAll(0, cacheList);
                                cacheList.clear();
                            }
                            emitter.onNext(list);
                        }
                        AppMethodBeat.o(36286);
                    }

                    @Override
                    public void remove() {
                        AppMethodBeat.i(36287);
                        if (!cacheList.isEmpty() && emitter.requested() != 0) {
                            // A copy is emitted so that clearing the cache next does not empty the
                            // list the subscriber received.
                            emitter.onNext(new Vector<IMMessage>(cacheList));
                            cacheList.clear();
                        }
                        emitter.onComplete();
                        MessageListener.super.remove();
                        AppMethodBeat.o(36287);
                    }
                });
                AppMethodBeat.o(32000);
            }
        }, BackpressureStrategy.MISSING);
        AppMethodBeat.o(31996);
        return flowable;
    }
}
