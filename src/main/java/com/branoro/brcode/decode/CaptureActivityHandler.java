/*
 * Runs the capture loop on the thread that owns this Handler. The constructor starts a
 * DecodeThread, starts the camera preview and asks for the first frame. Each frame is sent to the
 * decode thread's handler, which answers with decode_succeeded or decode_failed. A failure
 * immediately asks for another frame, while a success hands the result to the fragment and pauses
 * until restart_preview arrives. Autofocus re-arms itself only while in PREVIEW. quitSynchronously
 * must be called to stop the decode thread and the preview.
 */
package com.branoro.brcode.decode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.zxing.Result;
import com.branoro.brcode.R;
import com.branoro.brcode.activity.CaptureFragment;
import com.branoro.brcode.camera.CameraManager;
import com.branoro.brcode.view.ViewfinderResultPointCallback;
import com.branoro.brcode.view.ViewfinderView;

import java.util.Vector;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureActivityHandler extends Handler {

    private static final String TAG = CaptureActivityHandler.class
            .getSimpleName();

    private final CaptureFragment fragment;
    private final DecodeThread decodeThread;
    private State state;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    public CaptureActivityHandler(CaptureFragment fragment, Vector<com.google.zxing.BarcodeFormat> decodeFormats,
                                  String characterSet, ViewfinderView viewfinderView, int mode) {
        this.fragment = fragment;
        decodeThread = new DecodeThread(fragment, decodeFormats, characterSet,
                new ViewfinderResultPointCallback(viewfinderView));
        decodeThread.setMode(mode);
        decodeThread.start();
        // Starts in SUCCESS so the guard in restartPreviewAndDecode lets the first frame request
        // and autofocus through.
        state = State.SUCCESS;

        // Start ourselves capturing previews and decoding.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Autofocus callbacks re-request focus only during PREVIEW, so the focus loop ends
            // once a decode succeeds or the handler quits.
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            Log.d(TAG, "Got restart preview message");
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            Log.d(TAG, "Got decode succeeded message");
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            // The decoded image is optional; a missing bundle or key gives a null bitmap to
            // handleDecode.
            Bitmap barcode = bundle == null ? null : bundle.getParcelable("barcode_bitmap");
            fragment.handleDecode((Result) message.obj, barcode);
        } else if (message.what == R.id.decode_failed) {
            // We're decoding as fast as possible, so when one decode fails,
            // start another.
            state = State.PREVIEW;
            // State returns to PREVIEW so restart logic and autofocus keep running while frames
            // are requested back to back.
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(),
                    R.id.decode);
        } else if (message.what == R.id.return_scan_result) {
            Log.d(TAG, "Got return scan result message");
            fragment.getActivity().setResult(Activity.RESULT_OK, (Intent) message.obj);
            fragment.getActivity().finish();
        } else if (message.what == R.id.launch_product_query) {
            Log.d(TAG, "Got product query message");
            final String url = (String) message.obj;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            fragment.getActivity().startActivity(intent);
        }
    }

    public void quitSynchronously() {
        // DONE is set first so a late auto_focus message cannot restart focusing. The quit message
        // is then sent, and join blocks until the decode thread ends, which ensures it posts
        // nothing new before the pending results are cleared below.
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        // Results the decode thread posted before quitting would otherwise reach the fragment or
        // request a frame after the camera stopped.
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // Acts only after a success (or at start-up), so repeated restart_preview messages do not
        // queue duplicate frame requests.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(),
                    R.id.decode);
            try {
                // Autofocus failures are caught so the viewfinder is still redrawn.
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.drawViewfinder();
        }
    }

    public void toggleDecodeMode() {
        // If the decode thread has no handler yet, the toggle request is dropped rather than
        // queued.
        if (decodeThread.getHandler() != null) {
            decodeThread.getHandler().obtainMessage(R.id.toggle_mode).sendToTarget();
        }
    }

}
