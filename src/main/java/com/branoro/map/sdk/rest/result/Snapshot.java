/*
 * Holds a summary string and a snapshot string, each set and read through its own getter and
 * setter with no checks.
 */
package com.branoro.map.sdk.rest.result;

public class Snapshot {

    private String summary;
    private String snapshot;

    public String getSnapshot() {
        return snapshot;
    }

    public String getSummary() {
        return summary;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
