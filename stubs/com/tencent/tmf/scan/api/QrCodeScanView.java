// Stand-in for the TMF scan SDK (not served; it drives the device camera natively): a plain view
// that keeps the callbacks and the light state it is given. With no camera here it reads no
// frames.
package com.tencent.tmf.scan.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QrCodeScanView extends FrameLayout {
    private ValueCallback resultCallback;
    private IPreviewRectProvider previewProvider;
    private boolean flashLightOn;

    public QrCodeScanView(Context context) {
        super(context);
    }

    public QrCodeScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        resultCallback = null;
        previewProvider = null;
    }

    public void setResultCallback(ValueCallback callback) {
        this.resultCallback = callback;
    }

    public void setPreviewProvider(IPreviewRectProvider provider) {
        this.previewProvider = provider;
    }

    public void setFlashLightOn() {
        flashLightOn = true;
    }

    public void setFlashLightOff() {
        flashLightOn = false;
    }
}
