package com.branoro.brcode.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.branoro.brcode.activity.CaptureFragment;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames. Its handler exists once the thread has started;
 * getHandler waits for it.
 */
final class DecodeThread extends Thread {

    private final CaptureFragment fragment;
    private final Hashtable<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private DecodeHandler handler;
    private int mode = 1;

    DecodeThread(CaptureFragment fragment, Vector<com.google.zxing.BarcodeFormat> decodeFormats,
                 String characterSet, ResultPointCallback resultPointCallback) {
        this.fragment = fragment;
        hints = new Hashtable<>(3);
        // Without a list every format the scanner knows is tried.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>(BarcodeFormat.toZxingFormatList(BarcodeFormat.values()));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(fragment, hints);
        handler.mode = mode;
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
