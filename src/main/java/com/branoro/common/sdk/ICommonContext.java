package com.branoro.common.sdk;

import android.app.Activity;

/**
 * What the shared SDK code asks of the application it runs in.
 */
public interface ICommonContext {
    /**
     * The activity in front, or null.
     */
    Activity getCurrentActivity();
}
