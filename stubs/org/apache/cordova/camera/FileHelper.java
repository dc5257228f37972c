/*
 * Stand-in for the FileHelper of cordova-plugin-camera (not served as a Maven artifact): the path
 * and MIME type behind a picture's URI.
 */
package org.apache.cordova.camera;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.apache.cordova.CordovaInterface;

public class FileHelper {

    /** The file path of a file:// or content:// URI, or null when it has none. */
    public static String getRealPath(Uri uri, CordovaInterface cordova) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = cordova.getActivity().getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /** MIME type of a URI: the resolver's for content://, else the file extension's. */
    public static String getMimeType(String uriString, CordovaInterface cordova) {
        Uri uri = Uri.parse(uriString);
        if ("content".equals(uri.getScheme())) {
            String type = cordova.getActivity().getContentResolver().getType(uri);
            if (type != null) {
                return type;
            }
        }
        String path = uri.getPath() == null ? uriString : uri.getPath();
        String extension = MimeTypeMap.getFileExtensionFromUrl(path.replace(' ', '_')).toLowerCase();
        if (extension.equals("jpg") || extension.equals("jpeg")) {
            return "image/jpeg";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "" : type;
    }
}
