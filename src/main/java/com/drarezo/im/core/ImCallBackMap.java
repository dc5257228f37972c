/*
 * Keeps request callbacks keyed by sequence number so a reply can claim its callback once; both
 * methods lock the class, so put and pop from different threads do not interleave.
 */
package com.drarezo.im.core;

import android.util.SparseArray;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 *
 * 请求队列的回调集合
 *
 */
public class ImCallBackMap {

    private static SparseArray<ImCallBack> CALL_BACK_MAP;

    static {
        AppMethodBeat.i(7078);
        CALL_BACK_MAP = new SparseArray<>();
        AppMethodBeat.o(7078);
    }

    public static synchronized  <T> ImCallBack<T> pop(int sq) {
        AppMethodBeat.i(7076);
        // An unknown sequence yields null, and because the entry is removed here a second pop for
        // the same number also gets null.
        ImCallBack back = CALL_BACK_MAP.get(sq);
        CALL_BACK_MAP.remove(sq);
        AppMethodBeat.o(7076);
        return back;
    }

    public static synchronized void put(int sq, ImCallBack back) {
        AppMethodBeat.i(7077);
        // A repeated sequence number replaces the earlier callback.
        CALL_BACK_MAP.put(sq, back);
        AppMethodBeat.o(7077);
    }

}
