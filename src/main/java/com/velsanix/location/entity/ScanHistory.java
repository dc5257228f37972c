/*
 * Holds two lists of scan records that are cleared together and pruned by a shared time cutoff;
 * isEmpty is true only when both lists are empty.
 */
package com.velsanix.location.entity;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Raw lists. removeExpired casts every element of both lists to BleScanRecord.
 */
public class ScanHistory {
    /**
     * Callers fill these public lists directly, since nothing in this class adds to them.
     */
    public List bleRecords, otherRecords;

    public ScanHistory() {
        AppMethodBeat.i(20183);
        bleRecords = new ArrayList();
        otherRecords = new ArrayList();
        AppMethodBeat.o(20183);
    }

    public boolean isEmpty() {
        AppMethodBeat.i(20184);
        boolean ret = (this.bleRecords.isEmpty() && this.otherRecords.isEmpty());
        AppMethodBeat.o(20184);
        return ret;
    }

    public void clear() {
        AppMethodBeat.i(20186);
        this.bleRecords.clear();
        this.otherRecords.clear();
        AppMethodBeat.o(20186);
    }

    public void removeExpired(long ts) {
        AppMethodBeat.i(20185);
        Iterator it = this.bleRecords.iterator();
        while (it.hasNext()) {
            BleScanRecord rec = (BleScanRecord) it.next();
            // The cutoff is inclusive: with ts 1000, records stamped 1000 or earlier are removed
            // and 1001 stays. Removing through the iterator avoids
            // ConcurrentModificationException.
            if (rec.timestamp <= ts) {
                it.remove();
            }
        }
        it = this.otherRecords.iterator();
        while (it.hasNext()) {
            BleScanRecord rec = (BleScanRecord) it.next();
            if (rec.timestamp <= ts) {
                it.remove();
            }
        }
        AppMethodBeat.o(20185);
    }
}
