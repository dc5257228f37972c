package com.branoro.common.sdk;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * What the shared SDK code asks of the application it runs in.
 */
public interface ICommonContext {
    /**
     * The activity in front, or null.
     */
    Activity getCurrentActivity();

    /**
     * Goes back to the given activity when it is on the stack.
     */
    void goBackToActivity(@NonNull Class<?> clz);
}
