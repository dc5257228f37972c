/*
 * Provides a scan callback whose success, failure and activity-result handlers do nothing, while
 * decode failure, view creation, destruction and click events are passed straight to static
 * BleProvider methods, with the callback itself as the first argument. It keeps no state, so
 * BleProvider receives everything the handling needs through those arguments.
 */
package com.branoro.brcode.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.branoro.brcode.activity.ScanFragment;

public class DefaultAnalyzeCallback implements AnalyzeCallback {

    /**
     * The context is not stored, so instances carry no per-screen data.
     */
    public DefaultAnalyzeCallback(@NonNull Context context) {

    }

    /**
     * 扫码成功
     */
    @Override
    public void onAnalyzeSuccess(@Nullable Bitmap bitmap, @NonNull Result result) {

    }

    /**
     * 扫码失败
     */
    @Override
    public void onAnalyzeFailed(@Nullable Bitmap bitmap) {

    }

    /**
     * 解析结果处理
     */
    @Override
    public boolean onActivityResult(@NonNull ScanFragment fragment, int requestCode, int resultCode, @Nullable Intent data) {

        // Always returns false, whatever the request code, result code or intent.
        return false;

    }

    /**
     * 解析二维码失败
     */
    @Override
    public void onDecodeFailed(Bitmap bitmap) {
        BleProvider.handleDecodeFailed(this, bitmap);
    }

    /**
     * viewCreate
     **/
    @Override
    public void onViewCreated(Fragment fragment, View view) {
        BleProvider.handleViewCreated(this, fragment, view);
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        BleProvider.handleDestroy(this);
    }

    /**
     * onClick
     */
    @Override
    public void onClick(View view, Fragment fragment) {
        BleProvider.handleClick(this, view, fragment);
    }
}
