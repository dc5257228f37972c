package com.branoro.brcode.result;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Static default bodies of AnalyzeCallback's optional methods. Each takes the callback as its
 * first argument; a callback with nothing to do for an event hands it here.
 */
public final class BleProvider {

    private BleProvider() {
    }

    public static void handleDecodeFailed(AnalyzeCallback that, Bitmap bitmap) {
    }

    public static void handleViewCreated(AnalyzeCallback that, Fragment fragment, View view) {
    }

    public static void handleDestroy(AnalyzeCallback that) {
    }

    public static void handleClick(AnalyzeCallback that, View view, Fragment fragment) {
    }

    public static void onViewCreated(AnalyzeCallback that, Fragment fragment, View view) {
        handleViewCreated(that, fragment, view);
    }

    public static void onClick(AnalyzeCallback that, View view, Fragment fragment) {
        handleClick(that, view, fragment);
    }

    public static void onDestroy(AnalyzeCallback that) {
        handleDestroy(that);
    }
}
