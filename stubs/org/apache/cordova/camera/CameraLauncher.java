/*
 * Stand-in for the CameraLauncher of cordova-plugin-camera (not served as a Maven artifact), as
 * the app's customised version is called: the "takePicture" action with the usual options
 * (quality, destinationType, sourceType, targetWidth, targetHeight, encodingType, mediaType,
 * allowEdit, correctOrientation, saveToPhotoAlbum, popoverOptions, cameraDirection) and the app's
 * extra useThumbnail. The camera is reached through ACTION_IMAGE_CAPTURE, the library through
 * ACTION_GET_CONTENT; subclasses take the library's answer in processResultFromGallery.
 */
package org.apache.cordova.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraLauncher extends CordovaPlugin {
    public static final int DATA_URL = 0;
    public static final int FILE_URI = 1;
    public static final int NATIVE_URI = 2;
    public static final int PHOTOLIBRARY = 0;
    public static final int CAMERA = 1;
    public static final int JPEG = 0;
    public static final int PNG = 1;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    protected int mQuality = 50;
    protected int destType = FILE_URI;
    protected int srcType = CAMERA;
    protected int targetWidth = -1;
    protected int targetHeight = -1;
    protected int encodingType = JPEG;
    protected int mediaType = 0;
    protected boolean allowEdit;
    protected boolean correctOrientation;
    protected boolean orientationCorrected;
    protected boolean saveToPhotoAlbum;
    protected boolean useThumbnail;
    protected Uri croppedUri;
    protected File imageFile;
    public CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!"takePicture".equals(action)) {
            return false;
        }
        this.callbackContext = callbackContext;
        mQuality = args.optInt(0, 50);
        destType = args.optInt(1, FILE_URI);
        srcType = args.optInt(2, CAMERA);
        targetWidth = args.optInt(3, -1);
        targetHeight = args.optInt(4, -1);
        encodingType = args.optInt(5, JPEG);
        mediaType = args.optInt(6, 0);
        allowEdit = args.optBoolean(7, false);
        correctOrientation = args.optBoolean(8, false);
        saveToPhotoAlbum = args.optBoolean(9, false);
        useThumbnail = args.optBoolean(12, false);
        if (targetWidth < 1) {
            targetWidth = -1;
        }
        if (targetHeight < 1) {
            targetHeight = -1;
        }
        if (srcType == CAMERA) {
            takePicture();
        } else {
            getImage();
        }
        return true;
    }

    private void takePicture() {
        Activity activity = cordova.getActivity();
        imageFile = new File(activity.getExternalCacheDir() == null ? activity.getCacheDir() : activity.getExternalCacheDir(),
                "camera_" + System.currentTimeMillis() + (encodingType == PNG ? ".png" : ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        cordova.startActivityForResult(this, intent, REQUEST_CAMERA);
    }

    private void getImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mediaType == 0 ? "image/*" : mediaType == 1 ? "video/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        cordova.startActivityForResult(this, intent, REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            failPicture(resultCode == Activity.RESULT_CANCELED ? "No Image Selected" : "Did not complete!");
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            processResultFromCamera(destType);
        } else if (requestCode == REQUEST_GALLERY && intent != null) {
            processResultFromGallery(destType, intent);
        }
    }

    /**
     * The plugin crops for allowEdit, rotates for correctOrientation, scales to targetWidth and
     * targetHeight and copies to the album for saveToPhotoAlbum. This stub ignores those options
     * and answers either the camera file's URI or the whole picture re-compressed as Base64.
     */
    protected void processResultFromCamera(int destType) {
        if (imageFile == null || !imageFile.exists()) {
            failPicture("Unable to retrieve path to picture!");
            return;
        }
        if (destType == DATA_URL) {
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            if (bitmap == null) {
                failPicture("Unable to create bitmap!");
                return;
            }
            processPicture(bitmap, encodingType);
        } else {
            callbackContext.success(Uri.fromFile(imageFile).toString());
        }
    }

    /**
     * The plugin decodes the picture for DATA_URL and scales or rotates it when asked, while this
     * stub answers the library's URI as it is for every destType.
     */
    protected void processResultFromGallery(int destType, Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            failPicture("null data from photo library");
            return;
        }
        callbackContext.success(uri.toString());
    }

    protected Bitmap getScaledAndRotatedBitmap(String imageUrl) throws IOException {
        return getScaledAndRotatedBitmap(imageUrl, targetWidth, targetHeight);
    }

    /** Decodes the picture at a URI, scaled down to fit width x height (-1: no limit). */
    protected Bitmap getScaledAndRotatedBitmap(String imageUrl, int width, int height) throws IOException {
        Uri uri = Uri.parse(imageUrl);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        // Only powers of two are tried, so the decoded bitmap can stay larger than the target, and
        // no EXIF rotation is applied. The plugin's version scales to the exact aspect-fitted size
        // and rotates when correctOrientation is set.
        if (width > 0 && height > 0) {
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = open(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new java.io.FileInputStream(uri.getPath());
        }
        return cordova.getActivity().getContentResolver().openInputStream(uri);
    }

    /** Writes a changed picture to the cache and returns its file. */
    protected File outputModifiedBitmap(Bitmap bitmap, Uri uri) throws IOException {
        Activity activity = cordova.getActivity();
        File dir = activity.getExternalCacheDir() == null ? activity.getCacheDir() : activity.getExternalCacheDir();
        File file = new File(dir, "modified_" + System.currentTimeMillis() + (encodingType == PNG ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(encodingType == PNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, mQuality, out);
        }
        return file;
    }

    /** Answers the picture itself, Base64-encoded. */
    public void processPicture(Bitmap bitmap, int encodingType) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = encodingType == PNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        if (bitmap.compress(format, mQuality, out)) {
            callbackContext.success(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        } else {
            failPicture("Error compressing image.");
        }
    }

    protected String getMimetypeForFormat(int outputFormat) {
        return outputFormat == PNG ? "image/png" : "image/jpeg";
    }

    public void failPicture(String err) {
        if (callbackContext != null) {
            callbackContext.error(err);
        }
    }
}
