/*
 * Builds a view intent with a content uri and a MIME type guessed from the file's extension, then
 * shows it in a chooser.
 */
package com.branoro.filepicker.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.drarezo.util.FileProvider7;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.filepicker.R;

import java.io.File;
import java.util.Locale;

/**
 * Opens a file in another app chosen by its type.
 */
public class OpenFilesUtil {

    private OpenFilesUtil() {
    }

    /**
     * Shows the apps that can view the file; a toast says so when there is none.
     */
    public static void open(Context context, File file) {
        AppMethodBeat.i(280200);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an activity start it; the read grant lets the chosen
        // app open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider7.getUriForFile(context, file);
        intent.setDataAndType(uri, mimeType);
        try {
            // The chooser is a separate intent, so it needs its own NEW_TASK flag.
            context.startActivity(Intent.createChooser(intent, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Toast.makeText(context, R.string.file_picker_no_app, Toast.LENGTH_SHORT).show();
        }
        AppMethodBeat.o(280200);
    }
}
