/*
 * Loads images and videos from the external MediaStore files table, newest first by date taken,
 * with at most 200 rows, through a CursorLoader. Each factory sets the selection, then registers
 * the loader's own content observer on the images URI, the videos URI or both, so changes there
 * force a reload; abandon removes that registration. filter copies the loaded rows whose file
 * still exists on disk into an in-memory cursor. It sets a flag in the source cursor's extras so
 * that a cursor already filtered is not processed again.
 */
package com.drarezo.session.chat;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;

public class GalleryLoader extends CursorLoader {
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    /**
     * The column order matters: filter reads each column through PROJECTION[n] and addRow writes
     * values in this same order (0 id, 1 name, 2 path, 3 size, 4 added, 5 modified, 6 mime, 7
     * duration, 8 orientation).
     */
    private static final String[] PROJECTION = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME
            , MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED
            , MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.ORIENTATION};

    /**
     * The two placeholders are bound to SELECTION_ALL_ARGS, image first, then video; size > 0
     * leaves out zero-length entries.
     */
    private static final String SELECTION_ALL = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
            + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0";
    /**
     * Has one placeholder, filled by getSelectionArgsForSingleMediaType.
     */
    private static final String SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + ">0";

    /**
     * The trailing space lets LIMIT follow directly, so the sort argument reads as the column,
     * then DESC, then LIMIT 200 OFFSET 0.
     */
    private static final String ORDER_BY = MediaStore.MediaColumns.DATE_TAKEN + " DESC ";
    private static final String LIMIT = "LIMIT 200 OFFSET 0";

    private static final String[] SELECTION_ALL_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };

    // Marks a cursor whose rows have already been copied by filter()
    private static final String FLAG = "flag";

    /**
     * One observer per loader; showAll registers this same instance on two URIs, and abandon
     * unregisters it.
     */
    private final ForceLoadContentObserver mObserver = new ForceLoadContentObserver();

    private GalleryLoader(Context context, String selection, String[] selectionArgs) {
        // The row limit travels inside the sortOrder argument, since ORDER_BY and LIMIT are joined
        // here.
        super(context, QUERY_URI, PROJECTION, selection, selectionArgs, ORDER_BY + LIMIT);
        AppMethodBeat.i(92079);
        AppMethodBeat.o(92079);
    }

    /**
     * Returns oldCursor unchanged when newCursor is null or already flagged. Otherwise it flags
     * newCursor first, then builds a new cursor from its rows. position becomes the number of kept
     * rows up to and including the row whose id equals itemId, so a match on the third kept row
     * gives 3; with no match it stays 0.
     */
    public static Cursor filter(@NonNull Cursor oldCursor, Cursor newCursor, long itemId) {
        AppMethodBeat.i(92091);
        if (newCursor == null || isDirtyCursor(newCursor)) {
            AppMethodBeat.o(92091);
            return oldCursor;
        }

        newCursor.getExtras().putBoolean(FLAG, true);
        int position = 0;
        MatrixCursor matrixCursor = new MatrixCursor(PROJECTION);
        if (newCursor.moveToFirst()) {
            int counter = 1;
            do {
                // A row whose path does not exist on disk is skipped and does not advance counter,
                // so positions count only kept rows.
                String path = newCursor.getString(newCursor.getColumnIndex(PROJECTION[2]));
                if (new File(path).exists()) {
                    long id = newCursor.getLong(newCursor.getColumnIndex(PROJECTION[0]));
                    long size = newCursor.getLong(newCursor.getColumnIndex(PROJECTION[3]));
                    String name = newCursor.getString(newCursor.getColumnIndex(PROJECTION[1]));
                    String mimeType = newCursor.getString(newCursor.getColumnIndex(PROJECTION[6]));
                    long dateAdded = newCursor.getLong(newCursor.getColumnIndex(PROJECTION[4]));
                    long dateModified = newCursor.getLong(newCursor.getColumnIndex(PROJECTION[5]));
                    long duration = newCursor.getLong(newCursor.getColumnIndex(PROJECTION[7]));
                    int orientation = newCursor.getInt(newCursor.getColumnIndex(PROJECTION[8]));

                    matrixCursor.addRow(new Object[]{id, name, path, size, dateAdded,
                            dateModified, mimeType, duration, orientation});

                    if (itemId == id) {
                        position = counter;
                    }

                    counter++;

                }
            } while (newCursor.moveToNext());
        }

        // Leaves the returned cursor at the position computed above.
        matrixCursor.moveToPosition(position);
        AppMethodBeat.o(92091);
        return matrixCursor;
    }

    /**
     * Wraps one media-type constant as the single argument for
     * SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE.
     */
    private static String[] getSelectionArgsForSingleMediaType(int mediaType) {
        AppMethodBeat.i(92077);
        String[] strings = {String.valueOf(mediaType)};
        AppMethodBeat.o(92077);
        return strings;
    }

    /**
     * Queries one uri with the same projection and no selection or sort, and returns whatever the
     * resolver gives, which may be null; the caller must close a non-null result.
     */
    @Nullable
    public static Cursor getUriCursor(@NonNull Context context, @NonNull Uri uri) {
        AppMethodBeat.i(92098);
        Cursor cursor = context.getContentResolver().query(
                uri,
                GalleryLoader.PROJECTION,
                null,
                null,
                null);
        AppMethodBeat.o(92098);
        return cursor;
    }

    /**
     * A cursor counts as dirty once filter has set the flag in its extras; a missing flag reads as
     * false.
     */
    public static boolean isDirtyCursor(@NonNull Cursor cursor) {
        AppMethodBeat.i(92094);
        boolean isDirty = cursor.getExtras().getBoolean(FLAG, false);
        AppMethodBeat.o(92094);
        return isDirty;
    }

    /**
     * Watches only the images URI, so changes to videos alone do not reload this loader.
     */
    public static CursorLoader onlyShowImages(@NonNull Context context) {
        AppMethodBeat.i(92081);
        String[] strings = getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        final GalleryLoader loader =
                new GalleryLoader(context, SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE, strings);
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.getContentUri("external"), true, loader.mObserver);
        AppMethodBeat.o(92081);
        return loader;
    }

    /**
     * Watches only the videos URI, mirroring onlyShowImages.
     */
    public static CursorLoader onlyShowVideos(@NonNull Context context) {
        AppMethodBeat.i(92083);
        String[] strings = getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        final GalleryLoader loader =
                new GalleryLoader(context, SELECTION_ALL_FOR_SINGLE_MEDIA_TYPE, strings);
        context.getContentResolver().registerContentObserver(
                MediaStore.Video.Media.getContentUri("external"), true, loader.mObserver);
        AppMethodBeat.o(92083);
        return loader;
    }

    /**
     * Registers the one observer on both the images and the videos URI, so a change in either
     * forces a reload.
     */
    public static CursorLoader showAll(@NonNull Context context) {
        AppMethodBeat.i(92080);
        final GalleryLoader loader = new GalleryLoader(context, SELECTION_ALL, SELECTION_ALL_ARGS);
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.getContentUri("external"), true, loader.mObserver);
        context.getContentResolver().registerContentObserver(
                MediaStore.Video.Media.getContentUri("external"), true, loader.mObserver);
        AppMethodBeat.o(92080);
        return loader;
    }

    @Override
    public void abandon() {
        AppMethodBeat.i(92096);
        super.abandon();
        // Without this, the registration made by the factory stays active after the loader is
        // abandoned.
        getContext().getContentResolver().unregisterContentObserver(mObserver);
        AppMethodBeat.o(92096);
    }

}
