/*
 * Runs a camera scan inside a fragment. onResume opens the camera as soon as the preview surface
 * exists, or else waits for surfaceCreated. initCamera then builds a CaptureActivityHandler that
 * decodes frames and comes back through handleDecode. onPause stops that handler before it closes
 * the camera. decodeFile reads a picture file with ZXing and falls back to Zbar. Every outcome
 * goes to the optional AnalyzeCallback, and the scan mode chosen through setScanMode is applied to
 * each handler as it is created.
 */
package com.branoro.brcode.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.brcode.R;
import com.branoro.brcode.camera.CameraManager;
import com.branoro.brcode.decode.CaptureActivityHandler;
import com.branoro.brcode.result.AnalyzeCallback;
import com.branoro.brcode.view.ViewfinderView;

import java.io.IOException;

/**
 * The camera scan screen: a preview under the viewfinder, read frame by frame until a code is
 * found. Results, failures, clicks and picked pictures go to the AnalyzeCallback set by the host.
 * The "mode" argument is handed to the decoder.
 */
public class CaptureFragment extends Fragment implements ScanFragment, SurfaceHolder.Callback {
    private static final String TAG = CaptureFragment.class.getSimpleName();

    /**
     * Exists only while the camera is open and decoding; it is nulled in onPause, so a later
     * initCamera builds a new one.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    /**
     * Tells whether the preview surface exists, which decides in onResume between opening the
     * camera at once and waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * The wanted mode outlives the handler: initCamera toggles a fresh handler once when this is
     * true, and setScanMode toggles a live one.
     */
    private boolean barcodeMode;
    @Nullable
    private AnalyzeCallback analyzeCallback;
    /**
     * Used by decodeFile to deliver its result on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Each AppMethodBeat.i is matched by an o with the same id at the method's end, so the
        // method beat records when it was entered and left.
        AppMethodBeat.i(280110);
        super.onCreate(savedInstanceState);
        // Must run before the CameraManager.get calls in onResume and onPause.
        CameraManager.init(requireContext().getApplicationContext());
        hasSurface = false;
        AppMethodBeat.o(280110);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_capture, container, false);
        viewfinderView = view.findViewById(R.id.viewfinder_view);
        surfaceView = view.findViewById(R.id.preview_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (analyzeCallback != null) {
            analyzeCallback.onViewCreated(this, view);
        }
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(280111);
        super.onResume();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, the camera opens right away; otherwise the callback
        // registered below opens it in surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        AppMethodBeat.o(280111);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(280112);
        super.onPause();
        // The decoder is stopped before the camera driver is closed, so no frame is requested from
        // a closed camera.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        AppMethodBeat.o(280112);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (analyzeCallback != null) {
            analyzeCallback.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The callback has the first claim on the result; super handles it only when the callback
        // returns false or is absent.
        if (analyzeCallback == null || !analyzeCallback.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A frame was read: the callback gets the code and the picture it was read from.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        AppMethodBeat.i(280113);
        if (analyzeCallback != null) {
            // A missing result, or a result with empty text, counts as a failure, and the bitmap
            // is passed on in both cases.
            if (result == null || TextUtils.isEmpty(result.getText())) {
                analyzeCallback.onAnalyzeFailed(barcode);
            } else {
                analyzeCallback.onAnalyzeSuccess(barcode, result);
            }
        }
        AppMethodBeat.o(280113);
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the camera fails to open, the error is logged and the method returns with no handler,
        // so no decoding starts.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "open camera error", e);
            return;
        }
        // An existing handler is kept, so a second call while the camera is running does not
        // create another decoder.
        if (handler == null) {
            // The mode falls back to 1 when there are no arguments or no "mode" key.
            int mode = getArguments() != null ? getArguments().getInt("mode", 1) : 1;
            handler = new CaptureActivityHandler(this, null, null, viewfinderView, mode);
            if (barcodeMode) {
                handler.toggleDecodeMode();
            }
        }
        viewfinderView.initCameraScale();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // The guard keeps the camera from being opened twice for one surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // With this cleared, the next onResume waits for a new surfaceCreated instead of opening
        // the camera on a dead surface.
        hasSurface = false;
    }

    /**
     * Returns null whenever the camera is not open.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Reads a picture file off the main thread (scaled to at most about 1024 px), and reports the
     * result on the main thread.
     */
    @Override
    public void decodeFile(@NonNull String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the size. If the file cannot be read, the size stays
        // non-positive, the loop below is skipped, the bitmap comes back null and a failure is
        // reported.
        BitmapFactory.decodeFile(imagePath, options);
        int sampleSize = 1;
        // The sample size doubles until the longer side fits in 1024; a 4000x3000 picture goes
        // 4000, 2000, 1000, so it ends at 4 and decodes to 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1024) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // ZXing is tried first, and Zbar only when ZXing finds nothing in a picture that did
        // decode.
        Result result = bitmap == null ? null : CodeUtils.scanQRImageZXing(bitmap);
        if (bitmap != null && result == null) {
            result = CodeUtils.scanQRImageZbar(bitmap);
        }
        final Result decoded = result;
        mainHandler.post(() -> {
            // The callback is read when the task runs, so a callback cleared in the meantime gets
            // nothing.
            if (analyzeCallback == null) {
                return;
            }
            if (decoded != null) {
                analyzeCallback.onAnalyzeSuccess(bitmap, decoded);
            } else {
                analyzeCallback.onAnalyzeFailed(bitmap);
            }
        });
    }

    @Override
    public void flashAction(boolean open) {
        CameraManager.get().setTorch(open);
    }

    /**
     * true reads barcodes, false QR codes.
     */
    @Override
    public void setScanMode(boolean barcode) {
        // The toggle runs only when the mode really changes, because toggleDecodeMode flips the
        // state. With no handler yet, the value is applied later in initCamera.
        if (barcodeMode != barcode) {
            barcodeMode = barcode;
            if (handler != null) {
                handler.toggleDecodeMode();
            }
        }
    }

    @Override
    public void setAnalyzeCallback(@Nullable AnalyzeCallback callback) {
        // A null callback silences every result, failure and view event.
        this.analyzeCallback = callback;
    }
}
