/*
 * Tracks one MAC address and its signal strength, smoothing repeated readings. addRssi appends to
 * a bounded history and replaces rssi with a weighted average that favors newer entries. Only mac
 * and rssi are serialized. Equality compares mac alone, and every instance has the same hash code.
 */
package com.huawei.ics.locsdk.beans;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.LinkedList;
import java.util.List;

public class MacBean {
    // 注意，此处加上transient来避免Gson的解析
    private transient int tick;
    private String mac;
    private String rssi;
    public transient int callbackCount;
    /**
     * Readings are kept as decimal strings, oldest first; each must parse with Integer.parseInt
     * once averaging runs.
     */
    private transient List<String> rssiHistory;
    private transient int maxCount;

    public MacBean() {
        this("", "");
    }

    public MacBean(String mac, String rssi) {
        AppMethodBeat.i(24737);
        this.maxCount = 100;
        this.mac = mac;
        this.rssi = rssi;
        this.rssiHistory = new LinkedList();
        this.rssiHistory.add(rssi);
        this.callbackCount = 0;
        AppMethodBeat.o(24737);
    }

    private int getCount() {
        AppMethodBeat.i(24739);
        int size = this.rssiHistory.size();
        AppMethodBeat.o(24739);
        return size;
    }

    /**
     * Weights the reading at position i, oldest first, by i+1 and divides by 1+2+…+n using integer
     * division. For example, [-60, -70] gives (-60*1 + -70*2)/3 = -200/3 = -66.
     */
    private int getRssiAvg() {
        AppMethodBeat.i(24741);
        int rssiSum = 0;
        for (int i = 0; i < getCount(); i++) {
            rssiSum += Integer.parseInt(this.rssiHistory.get(i)) * (i + 1);
        }
        int rssiS = rssiSum / getTotalCount();
        AppMethodBeat.o(24741);
        return rssiS;
    }

    /**
     * Computes n(n+1)/2 for n readings, raised to 1 when the history is empty so the divisor is
     * never zero.
     */
    private int getTotalCount() {
        AppMethodBeat.i(24740);
        int n = 0;
        int i = 1;
        while (i <= getCount()) {
            n += i;
            i++;
        }
        if (n == 0) {
            n = 1;
        }
        AppMethodBeat.o(24740);
        return n;
    }

    public void addRssi(String rssi) {
        AppMethodBeat.i(24742);
        this.rssiHistory.add(rssi);
        // Keeps the history at maxCount by dropping the oldest reading; with the default of 100,
        // the 101st reading evicts the first.
        if (getCount() > this.maxCount) {
            this.rssiHistory.remove(0);
        }
        // After the first addRssi, rssi holds the rounded weighted average rather than the latest
        // reading.
        this.rssi = String.valueOf(getRssiAvg());
        AppMethodBeat.o(24742);
    }

    public boolean equals(Object obj) {
        AppMethodBeat.i(24738);
        boolean matches = (obj instanceof MacBean) && ((MacBean)obj).mac.equals(this.mac);
        AppMethodBeat.o(24738);
        return matches;
    }

    public String getMac() {
        return this.mac;
    }

    public String getRssi() {
        return this.rssi;
    }

    public int getTick() {
        return this.tick;
    }

    /**
     * A constant hash stays consistent with the mac-only equals; hash sets and maps then compare
     * every entry by equals.
     */
    public int hashCode() {
        return 1;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setTick(int tick) {
        this.tick = tick;
    }
}
