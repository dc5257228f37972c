/*
 * Extends the Cordova camera launcher's gallery handling so that a picked image comes back in one
 * of two forms. The first is a small thumbnail plus the original URI. The second goes through a
 * compression step, which answers with a URI and, for destType 0, a Base64 copy of the bytes.
 * processResultFromGallery decides whether the image can be returned as it is, must be rescaled or
 * rotated into a new file, or is rejected, and then hands a URI and a real path to callback.
 * callback builds the thumbnail answer when useThumbnail is set; otherwise it resolves a file path
 * and calls bitCompress. Results go to the inherited callbackContext.
 */
package com.branoro.web.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import com.drarezo.log.MLog;
import com.drarezo.util.FileProvider7;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.camera.util.DcBitmapUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.cordova.camera.CameraLauncher;
import org.apache.cordova.camera.FileHelper;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MCCameraLauncher extends CameraLauncher {
    /**
     * Subdirectory of the chosen cache directory that compressed copies are written into, giving
     * paths such as <cache>/sketch/.
     */
    private final static String SAVE_DIR = "/sketch";
    /**
     * Threshold handed to Luban.ignoreBy; while it is 0, bitCompress skips compression entirely
     * and answers with the URI it was given.
     */
    private int size = 0;

    /**
     * Delivers the final result for a chosen image URI. With useThumbnail set, it scales the image
     * to fit 240 by 427, writes it through outputModifiedBitmap and answers {thumbnail, origin}; a
     * failed scale or write ends in failPicture and an early return. Otherwise the work moves to
     * bitCompress, and a null URI is reported as an error.
     */
    private void callback(Uri uri, String path) {
        AppMethodBeat.i(100827);
        JSONObject obj = null;
        if (uri != null) {
            if(useThumbnail) {
                String msg = uri.toString();
                Bitmap bitmap = null;
                try {
                    // An exception thrown here is only logged, and the null check below turns it
                    // into the failure result.
                    bitmap = getScaledAndRotatedBitmap(msg,240,427);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    this.failPicture("Unable to create bitmap!");
                    AppMethodBeat.o(100827);
                    return;
                } else {
                    try {
                        File file = outputModifiedBitmap(bitmap, uri);
                        String imgId = String.valueOf(System.currentTimeMillis());
                        String thumbnail = "file://" + file + "?" + imgId;
                        obj = new JSONObject();
                        obj.put("thumbnail",thumbnail);
                        obj.put("origin",uri.toString());
                        // The bitmap is freed only after its file has been written; obj is now
                        // non-null, so the branch below sends it instead of compressing.
                        bitmap.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.failPicture("Error retrieving image.");
                        AppMethodBeat.o(100827);
                        return;
                    }
                }
            }
        }
        if(obj==null) {
            if (uri != null) {
                // The path passed in may be null or name a file that no longer exists, so it is
                // resolved from the URI before compression reads from it.
                if (path == null || !new File(path).exists()) {
                    path = DcBitmapUtil.getImageAbsolutePath(cordova.getActivity(), uri);
                }
                bitCompress(uri, path);
            }else {
                this.callbackContext.error("uri is null");
            }
        }else {
            this.callbackContext.success(obj);
        }
        AppMethodBeat.o(100827);
    }

    /**
     * Reads the whole content into memory and Base64-encodes it with NO_WRAP, so the result has no
     * line breaks. A string that names no existing file is parsed as a URI and opened through the
     * content resolver, with the buffer sized from available(); an existing file gets a buffer
     * sized from its length. An IOException from either branch propagates to the caller.
     */
    private static String file2base64(Context context, String filepath) throws IOException {
        AppMethodBeat.i(100829);
        InputStream inputStream = null;
        byte[] buffer = null;
        File file = new File(filepath);
        if (!file.exists()) {
            Uri uri = Uri.parse(filepath);
            inputStream = context.getContentResolver().openInputStream(uri);
            int length = inputStream.available();
            buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
        } else {
            inputStream = new FileInputStream(file);
            buffer = new byte[(int) file.length()];
            inputStream.read(buffer);
            inputStream.close();
        }
        String base64 = Base64.encodeToString(buffer,
                Base64.NO_WRAP);
        AppMethodBeat.o(100829);
        return base64;
    }


    /**
     * Answers the page with the image URI and, when destType is 0, its Base64 content. With size 0
     * it encodes the given URI directly and returns. Otherwise Luban compresses filepath into the
     * sketch cache directory, and the listener answers later, so this method returns before that
     * result is sent.
     */
    public void bitCompress(Uri uri, String filepath) {
        AppMethodBeat.i(100828);
        if (size == 0) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("uri", uri.toString());
                if (destType == 0) {
                    obj.put("base64", file2base64(cordova.getActivity(), uri.toString()));
                }
                this.callbackContext.success(obj);
            } catch (Exception e) {
                this.callbackContext.error(e.getMessage());
                e.printStackTrace();
            }
            AppMethodBeat.o(100828);
            return;
        }
        File cacheDir = cordova.getActivity().getExternalCacheDir();
        // External cache is preferred, with internal cache used when getExternalCacheDir gives
        // null; for example an external cache of /ext/cache yields /ext/cache/sketch/.
        String targetPath = (cacheDir != null ? cacheDir : cordova.getActivity().getCacheDir()) + SAVE_DIR + File.separator;
        Luban.with(cordova.getActivity())
                .load(filepath)
                .ignoreBy(size)
                .setTargetDir(targetPath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        AppMethodBeat.i(30118);
                        MLog.e("bitCompress after="+file.length());
                        try {
                            // The compressed file is exposed as a FileProvider URI rather than as
                            // its raw path, and the Base64 below is read back through that same
                            // URI.
                            Uri afterUri = FileProvider7.getUriForFile(cordova.getActivity(), new File(file.getPath()));
                            JSONObject obj = new JSONObject();
                            obj.put("uri", afterUri.toString());
                            if (destType == 0) {
                                obj.put("base64", file2base64(cordova.getActivity(), afterUri.toString()));
                            }
                            callbackContext.success(obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callbackContext.error(e.getMessage());
                        }
                        AppMethodBeat.o(30118);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppMethodBeat.i(30119);
                        MLog.e(e);
                        callbackContext.error(e.getMessage());
                        AppMethodBeat.o(30119);
                    }
                }).launch();
        AppMethodBeat.o(100828);
    }

    /**
     * Handles an image chosen from the library, falling back to croppedUri when the intent carries
     * no data. Media types other than 0 need a real file path and go straight to callback. An
     * image that already matches the request (no target size, no orientation fix, destType 1 or 2,
     * MIME type equal to encodingType's) is passed through unchanged. JPEG and PNG are scaled and
     * rotated. destType 0 returns encoded data through processPicture, while destType 1 or 2
     * writes a new file when anything changed. Any other format fails.
     */
    @Override
    protected void processResultFromGallery(int destType, Intent intent) {
        AppMethodBeat.i(100823);
        Uri uri = intent.getData();
        if (uri == null) {
            if (croppedUri != null) {
                uri = croppedUri;
            } else {
                this.failPicture("null data from photo library");
                AppMethodBeat.o(100823);
                return;
            }
        }
        String uriString = uri.toString();
        String realPath = FileHelper.getRealPath(uri, this.cordova);
        // If you ask for video or all media type you will automatically get back a file URI
        // and there will be no attempt to resize any returned data
        if (this.mediaType != 0) {
            if (realPath == null) {
                this.failPicture("Unable to retrieve path to picture!");
            } else {
                callback(Uri.fromFile(new File(realPath)), realPath);
            }
        }
        else {
            String mimeType = FileHelper.getMimeType(uriString, this.cordova);
            // If we don't have to correct EXIF or modify the photo in any way then let's just return the photo/url
            if (this.targetHeight == -1 && this.targetWidth == -1 && (destType == 1 || destType == 2) &&
                    !this.correctOrientation && mimeType.equalsIgnoreCase(getMimetypeForFormat(encodingType))) {
                callback(uri, realPath);
            }
            // Only JPEG and PNG images can be rescaled or rotated
            else if ("image/jpeg".equalsIgnoreCase(mimeType) || "image/png".equalsIgnoreCase(mimeType)){
                Bitmap bitmap = null;
                try {
                    bitmap = getScaledAndRotatedBitmap(uriString);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    this.failPicture("Unable to create bitmap!");
                    AppMethodBeat.o(100823);
                    return;
                }
                if (destType == 0) {
                    this.processPicture(bitmap, this.encodingType);
                } else if (destType == 1 || destType == 2) {
                    // Resized, rotated or converted images are written to a new file first.
                    if (this.targetHeight > 0 && this.targetWidth > 0 || this.correctOrientation && this.orientationCorrected || !mimeType.equalsIgnoreCase(getMimetypeForFormat(encodingType))) {
                        try {
                            File file = outputModifiedBitmap(bitmap, uri);
                            String imgId = String.valueOf(System.currentTimeMillis());
                            // The source URI is replaced by the written file's URI with a
                            // timestamp query, while realPath still names the source image.
                            uri = Uri.parse("file://" + file+"?"+imgId);
                            callback(uri, realPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.failPicture("Error retrieving image.");
                        }
                    }
                    else {
                        // When nothing changed, a file URI built from the real path is preferred,
                        // and the original URI is used when no real path was found.
                        callback(realPath == null ? uri : Uri.fromFile(new File(realPath)), realPath);
                    }
                }
                // Reached after both destType branches, so the bitmap is released only once
                // processPicture or the file write has finished with it.
                bitmap.recycle();
                bitmap = null;
                System.gc();
            }
            // Other formats cannot be processed.
            else {
                this.failPicture("Unable to retrieve path to picture!");
                AppMethodBeat.o(100823);
                return;
            }
        }
        AppMethodBeat.o(100823);
    }
}
