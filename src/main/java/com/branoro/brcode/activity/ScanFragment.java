/*
 * Contract for a scan screen: decode an image file, switch the flash, toggle manual input and
 * register an optional result callback.
 */
package com.branoro.brcode.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branoro.brcode.result.AnalyzeCallback;

public interface ScanFragment {
    void decodeFile(@NonNull String imagePath);

    void flashAction(boolean open);

    void setScanMode(boolean manualInput);

    void setAnalyzeCallback(@Nullable AnalyzeCallback callback);
}
