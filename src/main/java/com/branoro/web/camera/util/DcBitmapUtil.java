/*
 * Turns a picture URI into a file path, and lays one bitmap over another. getImageAbsolutePath
 * sorts the URI by scheme and by document authority. File URIs give their path directly, and
 * document URIs from external storage, downloads or media are each mapped to a path or to a
 * MediaStore query. Plain content URIs are queried as they are. Every query goes through
 * getDataColumn, which reads the data column of the first row. merge paints a base bitmap onto a
 * new one and stretches the overlay over it.
 */
package com.branoro.web.camera.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Picture helpers of the camera plug-in: the file behind a picture's URI, and laying one bitmap
 * over another.
 */
public class DcBitmapUtil {

    private DcBitmapUtil() {
    }

    /** The file path behind a file://, content:// or document URI of a picture; null if none. */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            // Document ids here look like "primary:DCIM/a.jpg". Only the primary volume is mapped,
            // giving the external storage root plus "/DCIM/a.jpg"; ids for any other volume fall
            // through to null.
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return android.os.Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // The download document id must be a number, which is appended to the public
                    // downloads URI; an id that isn't a number gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Media ids look like "image:42": the part after the colon is the row id, matched
                // against _ID in the images table. An id with no colon is used whole.
                String[] split = docId.split(":");
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split.length > 1 ? split[1] : docId});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Returns null when the query throws, gives no cursor, has no rows, or lacks the data column.
     * try-with-resources closes the cursor on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** A new bitmap of base's size with overlay drawn over it, scaled to fit. */
    public static Bitmap merge(Bitmap base, Bitmap overlay) {
        // Always ARGB_8888 and the size of base, whatever base's own config is.
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        if (overlay != null) {
            // Stretched to base's size without keeping its aspect ratio: a 100x50 overlay on a
            // 400x400 base becomes 400x400.
            Bitmap scaled = Bitmap.createScaledBitmap(overlay, base.getWidth(), base.getHeight(), true);
            canvas.drawBitmap(scaled, 0, 0, null);
        }
        return result;
    }
}
