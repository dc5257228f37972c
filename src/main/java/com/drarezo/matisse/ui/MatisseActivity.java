/*
 * Runs the picker as an activity with no view of its own, driven by the shared SelectionSpec that
 * SelectionCreator fills before this activity starts. On first creation it sends one
 * content-chooser request, with a camera intent added when capture is on, and on the answer it
 * builds the result extras and finishes. A photo target made for the camera is kept in two fields
 * that are saved across recreation, so a recreated instance can still recognise the photo. The
 * result either lists the picked items (after the items passed in, capped at maxSelectable) or
 * lists the one captured photo flagged with EXTRA_RESULT_CAPTURE.
 */
package com.drarezo.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.drarezo.log.MLog;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.matisse.internal.entity.SelectionSpec;
import com.drarezo.matisse.internal.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The picker itself, without a view of its own: it opens the system's content chooser for the
 * types asked (with the camera beside it when a photo may be taken) and turns the answer into
 * the selection the caller reads: EXTRA_RESULT_SELECTION (Uris), EXTRA_RESULT_SELECTION_PATH
 * (file paths) and, for a photo just taken, EXTRA_RESULT_CAPTURE.
 */
public class MatisseActivity extends Activity {

    /**
     * Carries the ArrayList of Items that the caller passed to SelectionCreator.forResult; these
     * head the returned selection.
     */
    public static final String EXTRA_SELECTED = "extra_default_bundle";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_CAPTURE = "extra_result_capture";

    /**
     * Tells the chooser's answer apart from any other result this activity might receive.
     */
    private static final int REQUEST_CODE_CHOOSE = 24;
    private static final String STATE_CAPTURE_PATH = "state_capture_path";
    private static final String STATE_CAPTURE_URI = "state_capture_uri";
    /**
     * The columns Item.valueOf reads, used when toItem looks a picked file up in the media store.
     */
    private static final String[] MEDIA_PROJECTION = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.ORIENTATION};

    /**
     * The same single spec that SelectionCreator wrote to, read here for types, limits, capture
     * and listener.
     */
    private final SelectionSpec mSpec = SelectionSpec.getInstance();
    /**
     * Both are set by captureIntent when a camera target is made, and stay null when no camera was
     * offered.
     */
    private String mCapturePath;
    private Uri mCaptureUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(290030);
        super.onCreate(savedInstanceState);
        // Applies the caller's orientation before anything else so the activity does not rotate
        // while the chooser is open.
        if (mSpec.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(mSpec.orientation);
        }
        if (savedInstanceState != null) {
            // The chooser is already open; its answer comes to this new instance.
            mCapturePath = savedInstanceState.getString(STATE_CAPTURE_PATH);
            mCaptureUri = savedInstanceState.getParcelable(STATE_CAPTURE_URI);
            AppMethodBeat.o(290030);
            return;
        }
        if (mSpec.mimeTypeSet == null) {
            // No selection was built (the process was restarted): nothing to ask for.
            setResult(RESULT_CANCELED);
            finish();
            AppMethodBeat.o(290030);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(mSpec.chooserType());
        pick.putExtra(Intent.EXTRA_MIME_TYPES, mSpec.mimeTypeNames());
        // Multiple picking is allowed only when more than one slot is left: maxSelectable 5 with 3
        // items passed in leaves 2, so it is allowed, while 4 with 3 passed in leaves 1, so it is
        // not.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSpec.maxSelectable - getSelected().size() > 1);
        Intent intent = pick;
        // captureIntent can return null (no strategy, no folder or no matching provider), and then
        // only the plain content request is sent.
        Intent capture = mSpec.capture ? captureIntent() : null;
        if (capture != null) {
            // Wrapping the content request in a chooser lets the camera intent appear as an extra
            // choice beside the content sources.
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
        AppMethodBeat.o(290030);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate's savedInstanceState branch, so the photo path survives the
        // activity being recreated while the camera runs.
        outState.putString(STATE_CAPTURE_PATH, mCapturePath);
        outState.putParcelable(STATE_CAPTURE_URI, mCaptureUri);
    }

    /**
     * A camera intent that writes the photo to a new file of the capture strategy's folder.
     */
    @Nullable
    private Intent captureIntent() {
        // Capture being on is not enough: without a strategy there is no folder or provider to
        // hand the camera.
        if (mSpec.captureStrategy == null) {
            return null;
        }
        File dir = mSpec.captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A folder that is missing and cannot be created means no camera is offered.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        // The name is built from the current time to the second; Locale.US keeps its digits in
        // ASCII form on every device locale.
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        try {
            // The camera gets a provider Uri rather than the file itself; only the Uri is handed
            // out, and the file is created by the camera when it writes.
            mCaptureUri = FileProvider.getUriForFile(this, mSpec.captureStrategy.authority, file);
        } catch (IllegalArgumentException e) {
            // no provider of that authority shares this folder
            MLog.e(e);
            return null;
        }
        // Set only after a Uri was obtained, so a non-null path always has a matching mCaptureUri.
        mCapturePath = file.getAbsolutePath();
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
        // Without these grants the camera app could not write to the provider Uri.
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return capture;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AppMethodBeat.i(290031);
        super.onActivityResult(requestCode, resultCode, data);
        // Answers to other request codes are ignored, and the activity is not finished for them.
        if (requestCode != REQUEST_CODE_CHOOSE) {
            AppMethodBeat.o(290031);
            return;
        }
        // A cancelled chooser is treated as an empty pick, which leads to the cancelled branch
        // below.
        List<Uri> picked = resultCode == RESULT_OK ? pickedUris(data) : new ArrayList<>();
        File captured = mCapturePath == null ? null : new File(mCapturePath);
        // A non-empty target file is the only sign that the camera was used, since the camera
        // returns no Uri; a zero-length or missing file gives length 0.
        if (resultCode == RESULT_OK && picked.isEmpty() && captured != null && captured.length() > 0) {
            // The camera answers without a Uri: the photo is in the file it was given.
            if (mSpec.captureStrategy.isPublic) {
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{mCapturePath}, null, null);
            }
            Intent result = new Intent();
            // A capture result does not go through selectionResult, so the items passed in are
            // left out and the selection listener is not told.
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, listOf(mCaptureUri));
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, listOf(mCapturePath));
            result.putExtra(EXTRA_RESULT_CAPTURE, true);
            setResult(RESULT_OK, result);
        } else if (resultCode == RESULT_OK && !picked.isEmpty()) {
            // Picking from the chooser after a camera target was set up leaves any empty target
            // file behind, so it is removed.
            if (captured != null && captured.length() == 0) {
                captured.delete();
            }
            setResult(RESULT_OK, selectionResult(picked));
        } else {
            // Reached on cancel, and also on an OK answer that carried neither picked Uris nor a
            // photo.
            setResult(RESULT_CANCELED);
        }
        finish();
        AppMethodBeat.o(290031);
    }

    private List<Uri> pickedUris(@Nullable Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // A multiple pick arrives as ClipData and a single pick as getData; ClipData wins when
        // both are present, and entries without a Uri are skipped.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * The items given to forResult, then the picked ones not among them, at most maxSelectable;
     * the selection listener hears the same list.
     */
    private Intent selectionResult(List<Uri> picked) {
        List<Item> selection = new ArrayList<>(getSelected());
        for (Uri uri : picked) {
            // The limit covers the items passed in as well: with maxSelectable 3, one item passed
            // in and four distinct files picked, only the first two picked files are added.
            if (selection.size() >= mSpec.maxSelectable) {
                break;
            }
            Item item = toItem(uri);
            // Uris that cannot be turned into an item are skipped without using a slot, and a file
            // that is already present (by Item.equals) is not added twice.
            if (item != null && !selection.contains(item)) {
                selection.add(item);
            }
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : selection) {
            uris.add(item.getContentUri());
            paths.add(item.path);
        }
        if (mSpec.onSelectedListener != null) {
            // The listener is told before the result is set, with the same list whose Uris and
            // paths go into the result.
            mSpec.onSelectedListener.onSelected(selection);
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        return result;
    }

    private List<Item> getSelected() {
        ArrayList<Item> selected = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED);
        // Gives an empty list when the caller passed nothing, so callers never handle null.
        return selected == null ? new ArrayList<>() : selected;
    }

    /**
     * The media-store row of the picked file; a file of no row is described from the file, and
     * one with no path on this device (a cloud document) is first copied to the cache.
     */
    @Nullable
    private Item toItem(Uri uri) {
        String path = PathUtils.getPath(this, uri);
        // A Uri with no path, or a path that does not exist on this device, is served from a copy
        // in the cache instead.
        if (path == null || !new File(path).exists()) {
            path = copyToCache(uri);
            if (path == null) {
                return null;
            }
        }
        // The file is looked up by its exact path in the general files table; a cache copy has no
        // row, so it always goes on to the file-based item below.
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), MEDIA_PROJECTION,
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Item.valueOf(cursor);
            }
        } catch (RuntimeException e) {
            MLog.e(e);
        }
        File file = new File(path);
        long id = -1;
        try {
            // parseId fails for a Uri whose last segment is not a number, and the id then stays
            // -1.
            id = ContentUris.parseId(uri);
        } catch (RuntimeException e) {
            // not a row Uri
        }
        // The type comes from the original Uri, and lastModified is divided by 1000 to give
        // seconds like the media store's date column, so 1,500,000 ms becomes 1500. Duration and
        // orientation are set to 0.
        return new Item(id, path, getContentResolver().getType(uri), file.length(), 0, file.lastModified() / 1000, 0);
    }

    @Nullable
    private String copyToCache(Uri uri) {
        String name = null;
        // The display name is used as the file name when it can be read; otherwise the current
        // time in milliseconds is used.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            MLog.e(e);
        }
        File dir = new File(getCacheDir(), "matisse");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A later copy with the same display name replaces the earlier file in the cache folder.
        File file = new File(dir, name != null ? name : String.valueOf(System.currentTimeMillis()));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // The content is streamed in 8 KB blocks until read returns -1, so a file of any size
            // is copied without loading it whole.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            MLog.e(e);
            return null;
        }
    }

    /**
     * The result extras require an ArrayList, so a single Uri or path is wrapped in one here.
     */
    private static <T> ArrayList<T> listOf(T value) {
        ArrayList<T> list = new ArrayList<>();
        list.add(value);
        return list;
    }
}
