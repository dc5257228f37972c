/*
 * Starts the app's three image flows from either an Activity or a BaseFragment: picking from the
 * gallery, taking a photo with the camera, and cropping. Each flow goes through
 * startActivityForResult with its own request code, so the host's onActivityResult can tell which
 * one returned. The camera flow first asks for the CAMERA permission through RxPermissions and
 * launches only when it is granted. The crop flow builds its intent in one shared helper and, when
 * no path is given, falls back to the newest file in the crop images directory.
 */
package com.branoro.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.base.BaseFragment;
import com.drarezo.log.MLog;
import com.drarezo.util.FileProvider7;
import com.drarezo.util.ToastUtils;
import com.branoro.common.sdk.util.URL;
import com.branoro.wrap.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 照相工具类
 */

public class TakePhotoUtil {

    /**
     * Results reaching onActivityResult are told apart only by these values, so the three codes
     * must stay distinct within the host.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1001;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x1002;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x1003;
    /**
     * Custom action of the crop screen, built from the app package name; an activity must declare
     * this action in its intent filter, or starting the crop intent fails.
     */
    private static final String INTENT_ACTION_CROP_IMAGE_ACTIVITY = URL.APP_PACKAGE_NAME + ".CropImageActivity";

    /**
     * Opens any app that handles ACTION_PICK for images. Any exception while starting, such as no
     * matching app, is logged and the call returns with no result coming back.
     */
    public static void takeGallery(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    public static void takePicture(@NonNull final Activity activity) {
        takePicture(activity, null);
    }

    public static void takePicture(@NonNull final Activity activity, @Nullable final File file) {
        // The cast requires the activity to be a FragmentActivity; any other Activity throws
        // ClassCastException here, before the permission prompt is shown.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        rxPermissions.request2(activity.getString(com.branoro.connect.R.string.camera_permission_title), activity.getString(com.branoro.connect.R.string.camera_permission_for_update_photo), Manifest.permission.CAMERA)
                .subscribe((Boolean granted) -> {
                    // Only a grant launches the camera; a denial shows a short toast and ends the
                    // flow.
                    if (granted) {
                        try {
                            // With no file given, a new empty file named tp_ plus a generated part
                            // plus .jpg is made in the external cache directory to receive the
                            // photo.
                            File result = file == null ? File.createTempFile("tp_", ".jpg", activity.getExternalCacheDir()) : file;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // EXTRA_OUTPUT makes the camera app write the full-size image to this
                            // URI rather than only returning a thumbnail.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(activity, result));
                            intent.putExtra("return-data", true);
                            activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
                        } catch (ActivityNotFoundException e) {
                            MLog.e(e);
                        }
                    } else {
                        ToastUtils.showShort(activity, R.string.permission_camera_failed);
                    }
                });
    }


    /**
     * Names the crop output by the current time in milliseconds, so at 1234 ms it yields
     * CROP_IMAGES_PATH, a separator and 1234.jpg; two calls in the same millisecond get the same
     * path.
     */
    public static String createCropImagePath() {
        return String.format(
                Locale.getDefault(),
                URL.CROP_IMAGES_PATH + File.separator + "%d.jpg",
                System.currentTimeMillis()
        );
    }

    private static void startCropImage(Activity activity, Boolean isCircle, String path) {
        activity.startActivityForResult(buildCropImage(isCircle, path), REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * When path is null or empty, the newest file in the crop images directory is used instead; if
     * that gives nothing either, it only logs. It always passes the non-circle settings.
     */
    public static void startCropImage(Activity activity, String path) {
        if (TextUtils.isEmpty(path)) {
            File lastModified = lastFileModified(URL.CROP_IMAGES_PATH);
            if (lastModified != null) {
                path = lastModified.getPath();
            }
        }
        if (!TextUtils.isEmpty(path)) {
            startCropImage(activity, false, path);
        } else {
            MLog.e("Crop image organizationUser is null");
        }
    }

    private static void startCropImage(BaseFragment fragment, Boolean isCircle, String path) {
        fragment.startActivityForResult(buildCropImage(isCircle, path), REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Same as the Activity version, except that the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void takeGallery(BaseFragment fragment) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            fragment.startActivityForResult(intent, REQUEST_CODE_GALLERY);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    public static void takePicture(@NonNull final BaseFragment fragment) {
        takePicture(fragment, null);
    }

    public static void takePicture(@NonNull final BaseFragment fragment, @Nullable final File file) {
        // Does nothing while the fragment is detached, since RxPermissions needs its
        // FragmentActivity.
        if (fragment.getActivity() == null) return;
        RxPermissions rxPermissions = new RxPermissions(fragment.getActivity());
        rxPermissions.request2(fragment.getString(com.branoro.connect.R.string.camera_permission_title), fragment.getString(com.branoro.connect.R.string.camera_permission_for_update_photo), Manifest.permission.CAMERA)
                .subscribe((Boolean granted) -> {
                    if (granted) {
                        try {
                            // Same temp-file rule as the Activity version, using the fragment's
                            // context.
                            File result = file == null ? File.createTempFile("tp_", ".jpg", fragment.getContext().getExternalCacheDir()) : file;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(fragment.getContext(), result));
                            intent.putExtra("return-data", true);
                            fragment.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
                        } catch (ActivityNotFoundException e) {
                            MLog.e(e);
                        }
                    } else {
                        ToastUtils.showShort(fragment.getContext(), R.string.permission_camera_failed);
                    }
                });
    }

    /**
     * Fragment counterpart of the Activity method above, with the same fallback to the newest crop
     * file.
     */
    public static void startCropImage(BaseFragment baseFragment, String path) {
        if (TextUtils.isEmpty(path)) {
            File lastModified = lastFileModified(URL.CROP_IMAGES_PATH);
            if (lastModified != null) {
                path = lastModified.getPath();
            }
        }
        if (!TextUtils.isEmpty(path)) {
            startCropImage(baseFragment, false, path);
        } else {
            MLog.e("Crop image organizationUser is null");
        }
    }

    /**
     * Circle mode sets a 1:1 aspect only; otherwise the intent asks for aspect 2:2 and a fixed 500
     * by 500 output size.
     */
    private static Intent buildCropImage(boolean isCircle, String path) {
        final Intent cropImage = new Intent(INTENT_ACTION_CROP_IMAGE_ACTIVITY);
        cropImage.putExtra("image-organizationUser", path);
        cropImage.putExtra("scale", true);
        if (isCircle) {
            cropImage.putExtra("aspectX", 1);
            cropImage.putExtra("aspectY", 1);
        } else {
            cropImage.putExtra("aspectX", 2);
            cropImage.putExtra("aspectY", 2);
            cropImage.putExtra("outputX", 500);
            cropImage.putExtra("outputY", 500);
        }
        return cropImage;
    }

    /**
     * Returns the most recently modified regular file directly in dir, or null when the directory
     * cannot be listed or holds no files; the filter skips subdirectories.
     */
    private static File lastFileModified(String dir) {
        File fl = new File(dir);
        File[] files = fl.listFiles(File::isFile);
        // listFiles returns null when the directory does not exist
        if (files == null) {
            return null;
        }
        // Starting at Long.MIN_VALUE lets even a file that reports 0 be chosen. With times 5, 9
        // and 9, the first file with 9 wins because the comparison is strict.
        long lastMod = Long.MIN_VALUE;
        File choice = null;
        for (File file : files) {
            if (file.lastModified() > lastMod) {
                choice = file;
                lastMod = file.lastModified();
            }
        }
        return choice;
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1, writing only the bytes just
     * read. Only input is closed, also on failure; output is neither closed nor flushed here, so
     * the caller owns it.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } finally {
            input.close();
        }
    }
}
