/*
 * Hands out two-byte sequence numbers from 2 to 32767 across all threads, wrapping back to 2.
 */
package com.drarezo.imfile.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.concurrent.atomic.AtomicInteger;

public class ProfileUtil {

    static AtomicInteger sq;

    static {
        AppMethodBeat.i(2002);
        sq = new AtomicInteger(1);
        AppMethodBeat.o(2002);
    }

    // 序号占两个字节，到达32767时重置
    public static synchronized int incrementAndGet7f() {
        AppMethodBeat.i(2000);
        // At 32767 the counter resets to 1, so the next value returned is 2. synchronized keeps
        // the reset check and the increment together.
        sq.compareAndSet(Short.MAX_VALUE, 1);
        int next = sq.incrementAndGet();
        AppMethodBeat.o(2000);
        return next;
    }

}
