/*
 * Finds the file path behind a Uri by its kind: a file Uri yields its own path, a
 * storage-framework document is decoded by provider, and any other content Uri is looked up in its
 * _data column. Each lookup ends in null when the Uri leads to no readable path, so callers have
 * one case to handle for "no file here". Only static methods are offered.
 */
package com.drarezo.matisse.internal.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * The file path behind a content Uri: a file Uri, a document of the external storage, downloads
 * or media providers, or a media-store row.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Null when the Uri names no file on this device.
     */
    @Nullable
    public static String getPath(final Context context, final Uri uri) {
        AppMethodBeat.i(290010);
        String path = null;
        // Documents are checked before plain content Uris because document Uris also use the
        // content scheme and would otherwise go straight to the _data lookup.
        if (uri == null) {
            path = null;
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else if (DocumentsContract.isDocumentUri(context, uri)) {
            path = getDocumentPath(context, uri);
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        AppMethodBeat.o(290010);
        return path;
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // "primary:DCIM/a.jpg"
            String[] split = docId.split(":", 2);
            // Only the primary volume is mapped: "primary:DCIM/a.jpg" becomes the external storage
            // directory plus "/DCIM/a.jpg", and a bare "primary" gives the directory itself. Any
            // other volume gives null.
            if ("primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + (split.length > 1 ? "/" + split[1] : "");
            }
            return null;
        }
        if ("com.android.providers.downloads.documents".equals(authority)) {
            // A "raw:" id already carries a file path, so dropping its four-character prefix
            // leaves that path.
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                // Any other id is taken as a numeric row of the public downloads table; an id that
                // is not a number ends in null instead of an exception.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if ("com.android.providers.media.documents".equals(authority)) {
            // "image:123"
            String[] split = docId.split(":", 2);
            Uri contentUri;
            // The prefix before the colon picks the media table, and the part after it becomes the
            // _id argument. For example, "video:7" queries the video table for _id 7, and an id
            // with no colon gives null.
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                contentUri = MediaStore.Files.getContentUri("external");
            }
            return split.length > 1 ? getDataColumn(context, contentUri, "_id=?", new String[]{split[1]}) : null;
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The cursor is closed by try-with-resources; a null cursor or an empty result falls
        // through to null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index < 0 ? null : cursor.getString(index);
                // An empty stored path is treated the same as no path.
                return TextUtils.isEmpty(path) ? null : path;
            }
        } catch (RuntimeException e) {
            // a provider without a data column
        }
        return null;
    }
}
