/*
 * Runs a script in a WebView through evaluateJavascript on KitKat and newer; on older releases the
 * call does nothing and resultCallback is never invoked.
 */
package com.drarezo.util;

import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WebViewUtils {

    public static void evaluateJavascript(@NonNull WebView webView, String script, @Nullable ValueCallback<String> resultCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, resultCallback);
        }
    }
}
