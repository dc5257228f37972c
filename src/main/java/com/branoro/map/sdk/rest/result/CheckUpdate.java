/*
 * Result of an update check: a flag for whether the running app is already current, and the latest
 * version details as a VersionInfo.
 */
package com.branoro.map.sdk.rest.result;

import com.branoro.map.sdk.model.VersionInfo;

public class CheckUpdate {

    /**
     * isLatest : true/false
     * latestVersion : VersionInfo
     */

    private boolean isLatest;
    private VersionInfo latestVersion;

    /**
     * The getter is named isIsLatest because the field itself is called isLatest.
     */
    public boolean isIsLatest() {
        return isLatest;
    }

    public void setIsLatest(boolean isLatest) {
        this.isLatest = isLatest;
    }

    public VersionInfo getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(VersionInfo latestVersion) {
        this.latestVersion = latestVersion;
    }
}
