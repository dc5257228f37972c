/*
 * Keeps pending receipt records keyed by their sequence number and sends them out through the chat
 * manager. Records go straight into the main map with add, or are staged with addTemp and moved
 * over in one step by changeTemp. receipt then sends and removes each record that is ready. Both
 * maps are static, so every instance shares the same records, and clear empties both.
 */
package com.drarezo.im.impl;

import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.TidManager;
import com.drarezo.im.model.TidInfo;
import com.drarezo.im.network.ImRequest;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.concurrent.ConcurrentHashMap;

public class TidManagerImpl implements TidManager {
    /**
     * 接收清单
     */
    private static final ConcurrentHashMap<Integer, TidInfo> TID_MAP;

    /**
     * Staging map; receipt does not send its entries until changeTemp moves them into TID_MAP.
     */
    private static final ConcurrentHashMap<Integer, TidInfo> TEMP_TID_MAP;

    static {
        AppMethodBeat.i(17511);
        TID_MAP = new ConcurrentHashMap<>();
        TEMP_TID_MAP = new ConcurrentHashMap<>();
        AppMethodBeat.o(17511);
    }

    @Override
    public void add(TidInfo info) {
        AppMethodBeat.i(17506);
        if (info != null) {
            // A record with the same sq replaces the earlier one.
            TID_MAP.put(info.getSq(), info);
        }
        AppMethodBeat.o(17506);
    }

    @Override
    public void addTemp(TidInfo info) {
        AppMethodBeat.i(17507);
        if (info != null) {
            TEMP_TID_MAP.put(info.getSq(), info);
        }
        AppMethodBeat.o(17507);
    }

    @Override
    public void changeTemp() {
        AppMethodBeat.i(17508);
        if (!TEMP_TID_MAP.isEmpty()) {
            // Staged entries overwrite main entries that have the same sq.
            TID_MAP.putAll(TEMP_TID_MAP);
            TEMP_TID_MAP.clear();
        }
        AppMethodBeat.o(17508);
    }

    @Override
    public void receipt() {
        AppMethodBeat.i(17509);
        if (TID_MAP.isEmpty()) {
            AppMethodBeat.o(17509);
            return;
        }
        // ConcurrentHashMap allows removing entries during this iteration. A record is sent when
        // it is valid or timed out, and it is removed only after sendBytes returns. A failed send
        // therefore leaves it in place for the next receipt call, and the record is logged either
        // way.
        for(Integer sq : TID_MAP.keySet()) {
            TidInfo tidInfo = TID_MAP.get(sq);
            if(tidInfo != null && (tidInfo.isValid() || tidInfo.isTimeOut())) {
                try {
                    ChatManagerProvider.getChatManager().sendBytes(ImRequest.prepareTids(tidInfo));
                    TID_MAP.remove(sq);
                }catch (Exception e) {
                    LogManagerAccessor.getLogManager().e(e.getMessage());
                }finally {
                    LogManagerAccessor.getLogManager().d(tidInfo.toString());
                }
            }
        }
        AppMethodBeat.o(17509);
    }

    @Override
    public void clear() {
        AppMethodBeat.i(17510);
        if (!TID_MAP.isEmpty()) {
            TID_MAP.clear();
        }
        if (!TEMP_TID_MAP.isEmpty()) {
            TEMP_TID_MAP.clear();
        }
        AppMethodBeat.o(17510);
    }

}
