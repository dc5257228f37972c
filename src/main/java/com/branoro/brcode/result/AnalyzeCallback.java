package com.branoro.brcode.result;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.branoro.brcode.activity.ScanFragment;

/**
 * What a scan screen reports to its host: decoded results, failures, and the screen's own life
 * and clicks. The last four do nothing unless a callback overrides them.
 */
public interface AnalyzeCallback {

    void onAnalyzeSuccess(@Nullable Bitmap bitmap, @NonNull Result result);

    void onAnalyzeFailed(@Nullable Bitmap bitmap);

    /**
     * @return true when the callback handled the result
     */
    boolean onActivityResult(@NonNull ScanFragment fragment, int requestCode, int resultCode, @Nullable Intent data);

    default void onDecodeFailed(@Nullable Bitmap bitmap) {
    }

    default void onViewCreated(Fragment fragment, View view) {
    }

    default void onDestroy() {
    }

    default void onClick(View view, Fragment fragment) {
    }
}
