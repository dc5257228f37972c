package com.velsanix.navigation.location.common;

import android.content.Context;
import android.os.Handler;

/**
 * Life cycle of the offline location runtime as the sensor side and the evaluation service see
 * it.
 */
public interface ILocationRuntimeEventsListener {
    int onRuntimeInitialized(Context context, Handler handler);

    int onRuntimeStart();

    int onRuntimeStop();
}
