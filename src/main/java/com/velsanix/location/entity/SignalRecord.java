/*
 * Holds one received signal's address, labels, numeric attributes, level and timestamp; all fields
 * except address and level are fixed at construction.
 */
package com.velsanix.location.entity;

import com.velsanix.location.provider.BleProvider;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SignalRecord {
    private String address;
    private final String category;
    private final String tag;
    private final int sequence;
    private final int priority;
    private final int code;
    private int level;
    private final long timestamp;
    protected Integer cachedCount;
    protected Double cachedValue;
    protected Double cachedAverage = null;

    /**
     * Parameters land in differently named fields: label to category, alias to tag, length to
     * sequence, count to priority, index to code, and type to level. The address passes through
     * BleProvider.normalize here, but setAddress stores its argument unchanged.
     */
    public SignalRecord(String address, String label, String alias, int length, int count, int index, int type, long time) {
        AppMethodBeat.i(19919);
        this.address = BleProvider.normalize(address);
        this.category = label;
        this.tag = alias;
        this.sequence = length;
        this.priority = count;
        this.code = index;
        this.level = type;
        this.timestamp = time;
        AppMethodBeat.o(19919);
    }

    public void setAddress(String addr) {
        this.address = addr;
    }

    public String getTag() {
        return this.tag;
    }

    public int getSequence() {
        return this.sequence;
    }

    public int getCode() {
        return this.code;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getCategory() {
        return this.category;
    }

    public int getLevel() {
        return this.level;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getAddress() {
        return this.address;
    }

    public void setLevel(int level) {
        this.level = level;
        // Clearing cachedValue forces any value derived from the old level to be recomputed;
        // cachedCount and cachedAverage are left untouched.
        this.cachedValue = null;
    }

    public int getWeight() {
        return 0;
    }
}
