/*
 * Keeps one process-wide instance, made by init and read through get, holding the open Camera and
 * the figures derived from it. openDriver opens and configures the camera on a surface,
 * startPreview and stopPreview bracket the preview, and requestPreviewFrame and requestAutoFocus
 * each arm a single callback that posts one message to the given handler. Requests take effect
 * only on an open camera between startPreview and stopPreview. The framing rectangle is computed
 * lazily from the screen size and cached, then mapped into preview coordinates for
 * buildLuminanceSource; closeDriver drops both caches.
 */
package com.branoro.brcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;

import com.branoro.brcode.BarcodeLibrary;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera for the scan screen: opens it on a preview surface, hands single preview
 * frames and autofocus results to handlers, and works out the framing rectangle in screen and in
 * frame coordinates. The frame is shown rotated to portrait.
 */
public final class CameraManager {
    private static final String TAG = CameraManager.class.getSimpleName();

    /**
     * Scan box size and top margin in screen pixels; sizes of 0 or below and a margin below 0
     * count as unset.
     */
    public static int FRAME_WIDTH = -1;
    public static int FRAME_HEIGHT = -1;
    public static int FRAME_MARGIN_TOP = -1;

    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private static CameraManager cameraManager;

    private final Context context;
    private final Point screenResolution = new Point();
    private Point previewResolution;
    private Camera camera;
    private Rect framingRect;
    private Rect framingRectInPreview;
    /**
     * Guards start and stop so each runs once, and gates the frame and focus requests.
     */
    private boolean previewing;

    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Width and height ride in arg1 and arg2 and the bytes in obj; they are the configured
            // preview size, not rotated.
            Handler handler = previewHandler;
            if (handler != null && previewResolution != null) {
                // One frame per request: the handler asks again after each decode.
                handler.obtainMessage(previewMessage, previewResolution.x, previewResolution.y, data).sendToTarget();
                previewHandler = null;
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Handler handler = autoFocusHandler;
            if (handler != null) {
                // Delivered after AUTO_FOCUS_INTERVAL_MS, so a handler that asks for focus again
                // on each message focuses at most every 1.5 s; clearing it gives one message per
                // request.
                Message message = handler.obtainMessage(autoFocusMessage, success);
                handler.sendMessageDelayed(message, AUTO_FOCUS_INTERVAL_MS);
                autoFocusHandler = null;
            }
        }
    };

    public static void init(Context context) {
        // Only the first call creates the instance, and it keeps the application context rather
        // than the caller's.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none, which becomes an IOException here.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
            camera.setPreviewDisplay(holder);
            configure(camera);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // The cached rectangles are dropped too, so the next opening recomputes them from
            // fresh screen figures.
            camera.release();
            camera = null;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback and both handlers means a frame or focus result
            // arriving after the stop posts nothing.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            // A one-shot callback fires for the next frame only, so each decode must call this
            // again to get another frame.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = message;
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * Turns the torch on or off; cameras without a torch ignore it.
     */
    public void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.w(TAG, "torch not supported", e);
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The scan box in screen coordinates: FRAME_WIDTH x FRAME_HEIGHT, centred across the screen,
     * FRAME_MARGIN_TOP from the top or centred when that is unset.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            updateScreenResolution();
            // Zero display metrics give null, and since nothing is cached the next call tries
            // again.
            if (screenResolution.x <= 0 || screenResolution.y <= 0) {
                return null;
            }
            // With all FRAME values unset on a 1080 x 1920 screen: width 540, height 540, left
            // 270, top (1920 - 540) / 2 = 690, giving Rect(270, 690, 810, 1230).
            int width = FRAME_WIDTH > 0 ? Math.min(FRAME_WIDTH, screenResolution.x) : screenResolution.x / 2;
            int height = FRAME_HEIGHT > 0 ? Math.min(FRAME_HEIGHT, screenResolution.y) : width;
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = FRAME_MARGIN_TOP >= 0 ? FRAME_MARGIN_TOP : (screenResolution.y - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
            if (BarcodeLibrary.DEBUG) {
                Log.d(TAG, "Calculated framing rect: " + framingRect);
            }
        }
        return framingRect;
    }

    /**
     * The scan box in the coordinates of a frame turned to portrait (preview height across).
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            // Until openDriver has configured a preview size there is nothing to map to, so null.
            if (frame == null || previewResolution == null) {
                return null;
            }
            Rect rect = new Rect(frame);
            // The preview is landscape; the portrait frame has its width and height swapped.
            rect.left = rect.left * previewResolution.y / screenResolution.x;
            rect.right = rect.right * previewResolution.y / screenResolution.x;
            rect.top = rect.top * previewResolution.x / screenResolution.y;
            rect.bottom = rect.bottom * previewResolution.x / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * A luminance source over the part of a portrait frame inside the scan box; the whole frame
     * when the box is not known.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        // Only the right and bottom edges are checked against the frame; a box past either falls
        // back to the full frame.
        if (rect == null || rect.right > width || rect.bottom > height) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
    }

    private void updateScreenResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution.set(metrics.widthPixels, metrics.heightPixels);
    }

    private void configure(Camera camera) {
        updateScreenResolution();
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            // The preview runs landscape, so its width is matched against the screen height.
            long target = (long) screenResolution.x * screenResolution.y;
            for (Camera.Size size : sizes) {
                if (best == null || Math.abs((long) size.width * size.height - target)
                        < Math.abs((long) best.width * best.height - target)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            previewResolution = new Point(best.width, best.height);
        } else {
            Camera.Size size = parameters.getPreviewSize();
            previewResolution = new Point(size.width, size.height);
        }
        camera.setParameters(parameters);
        // Rotates only what is shown; preview frame bytes keep the sensor's landscape layout,
        // hence the swapped mapping in getFramingRectInPreview.
        camera.setDisplayOrientation(90);
    }
}
