/*
 * Hands out sequence numbers from one counter per instance, and generateSq is synchronized so the
 * reset and the increment happen together.
 */
package com.drarezo.im.impl;

import com.drarezo.im.api.manager.SqManager;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.concurrent.atomic.AtomicInteger;

public class SqManagerImpl implements SqManager {
    private AtomicInteger sq;

    public SqManagerImpl() {
        AppMethodBeat.i(23418);
        sq = new AtomicInteger(1);
        AppMethodBeat.o(23418);
    }

    @Override
    public synchronized int generateSq() {
        AppMethodBeat.i(23419);
        // Once the counter reaches Short.MAX_VALUE it goes back to 1, so values run from 2 to
        // 32767, and the call after 32767 returns 2 again.
        sq.compareAndSet(Short.MAX_VALUE, 1);

        int next = sq.incrementAndGet();
        AppMethodBeat.o(23419);
        return next;
    }
}
