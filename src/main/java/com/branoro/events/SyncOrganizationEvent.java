/*
 * In-process progress report that pairs a progress number with a string resource id describing it.
 */
package com.branoro.events;

import androidx.annotation.StringRes;

/**
 * @Describe 同步组织结构事件
 */
public class SyncOrganizationEvent {

    /**
     * No range is enforced; any int passed to the constructor or to setProgress is kept as given.
     */
    private int progress;

    /**
     * Holds a resource id, not text. getDescription() returns this int, and the receiver must
     * resolve it, for example through Context.getString.
     */
    private @StringRes
    int descriptionRes;

    public SyncOrganizationEvent(int progress, @StringRes int descriptionRes) {
        this.progress = progress;
        this.descriptionRes = descriptionRes;
    }

    public int getDescription() {
        return descriptionRes;
    }

    public int getProgress() {
        return progress;
    }

    public void setDescription(@StringRes int description) {
        this.descriptionRes = description;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
