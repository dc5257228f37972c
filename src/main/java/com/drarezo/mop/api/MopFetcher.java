package com.drarezo.mop.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Supplies who and what device the action reports are about; set by the app after login.
 */
public interface MopFetcher {

    @Nullable
    String fetchEmpId();

    @Nullable
    String fetchUserAccount();

    @Nullable
    String fetchDeviceId(@NonNull Context context);
}
