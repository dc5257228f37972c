package com.branoro;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Tests only: the device's media store (authority "media"), which Robolectric does not have. One
 * table of the files on external storage, as Android's Files table: the images, video and audio
 * Uris select their kind, a trailing id one row; a row's file opens for reading and writing; an
 * insert with a relative path and display name gets its file under external storage. The start and
 * the tests register it with {@link #install} (storage mounted) and put a person's files on the
 * device with {@link #add}. The device's media player and frame reader (Robolectric's know only what
 * they are told) read a video file that they open (the frame reader, {@link FrameReader}, one named by
 * its path too): it plays for the length its MP4 header gives, and its frame is a plain grey picture.
 */
public class DeviceMediaStore extends ContentProvider {

    private static final int IMAGE = 1, AUDIO = 2, VIDEO = 3, NONE = 0;
    private static final Set<String> COLUMNS = new HashSet<>(Arrays.asList("_data", "_display_name", "title",
            "mime_type", "media_type", "_size", "date_added", "date_modified", "datetaken", "duration", "orientation",
            "width", "height", "bucket_id", "bucket_display_name", "relative_path"));

    private SQLiteDatabase db;

    /**
     * Mounts external storage, with its public folders in it as on a phone (Robolectric keeps them
     * apart), and registers the media store; returns it.
     */
    public static DeviceMediaStore install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        DataSource.setFileDescriptorTransform(DeviceMediaStore::media);
        return Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    /**
     * Copies a file into external storage's folder (Pictures, Download, DCIM, ...; by its kind when
     * null) and its media store, as a file a person has on the phone. Returns its row's Uri.
     */
    public static Uri add(Context context, File source, String folder) throws IOException {
        String mime = mimeType(source.getName());
        if (folder == null) {
            folder = mime.startsWith("image/") ? Environment.DIRECTORY_PICTURES
                    : mime.startsWith("video/") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS;
        }
        File target = new File(Environment.getExternalStoragePublicDirectory(folder), source.getName());
        target.getParentFile().mkdirs();
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ContentValues values = new ContentValues();
        values.put("_data", target.getAbsolutePath());
        values.put("mime_type", mime);
        return context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
    }

    /** The device's media scanner: a scanned file gets its row in the media store (or keeps it), and the caller hears its Uri. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            Uri files = MediaStore.Files.getContentUri("external");
            for (int i = 0; i < paths.length; i++) {
                Uri uri = null;
                try (Cursor row = context.getContentResolver().query(files, new String[]{"_id", "media_type"}, "_data=?", new String[]{paths[i]}, null)) {
                    if (row != null && row.moveToFirst()) uri = ContentUris.withAppendedId(contentUri(row.getInt(1)), row.getLong(0));
                }
                if (uri == null) {
                    ContentValues values = new ContentValues();
                    values.put("_data", paths[i]);
                    if (mimeTypes != null && i < mimeTypes.length) values.put("mime_type", mimeTypes[i]);
                    uri = context.getContentResolver().insert(files, values);
                }
                if (callback != null) callback.onScanCompleted(paths[i], uri);
            }
        }
    }

    /** The row of this display name (the newest; * stands for any text, as in IMG_*.jpg), or null. */
    public static Uri find(Context context, String name) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_id", "media_type"}, "_display_name GLOB ?", new String[]{name}, "_id DESC")) {
            if (cursor == null || !cursor.moveToFirst()) return null;
            return ContentUris.withAppendedId(contentUri(cursor.getInt(1)), cursor.getLong(0));
        }
    }

    /** The display names of the files whose MIME type matches this pattern (image/*, video/*, any). */
    public static List<String> names(Context context, String type) {
        List<String> names = new ArrayList<>();
        String prefix = type == null || type.startsWith("*") ? "" : type.replace("*", "");
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_display_name"}, "mime_type LIKE ?", new String[]{prefix + "%"}, "_id")) {
            while (cursor != null && cursor.moveToNext()) names.add(cursor.getString(0));
        }
        return names;
    }

    /** A file that the media player or frame reader opens: its path, and what they know of it when it is a video. */
    private static String media(FileDescriptor descriptor, long offset) {
        try {
            Field fd = FileDescriptor.class.getDeclaredField("fd");
            fd.setAccessible(true);
            return media(Files.readSymbolicLink(Paths.get("/proc/self/fd/" + fd.getInt(descriptor))).toString());
        } catch (ReflectiveOperationException | IOException e) {
            return descriptor + " " + offset;
        }
    }

    /** A file that the media player or frame reader reads: what they know of it when it is a video; its path. */
    private static String media(String path) {
        long length = duration(new File(path));
        if (length > 0) {
            DataSource source = DataSource.toDataSource(path);
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo((int) length, 0));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(length));
            Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            // -1: the frame a reader asks for when it names no time
            ShadowMediaMetadataRetriever.addFrame(source, -1, frame);
        }
        return path;
    }

    /**
     * The device's frame reader: a file named by its path is read as one it opens; a frame asked for
     * at no time is the one at -1, as on Android (Robolectric's asks for the one at 1).
     */
    @Implements(MediaMetadataRetriever.class)
    public static class FrameReader extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            super.setDataSource(media(path));
        }

        @Implementation
        @Override
        protected Bitmap getFrameAtTime() {
            return getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        }
    }

    /** A video's length in ms from its MP4 header (its mvhd box); 0 for a file without one. */
    private static long duration(File file) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return 0;
        }
        for (int i = 4; i + 32 < bytes.length; i++) {
            if (bytes[i] == 'm' && bytes[i + 1] == 'v' && bytes[i + 2] == 'h' && bytes[i + 3] == 'd') {
                ByteBuffer box = ByteBuffer.wrap(bytes, i + 4, bytes.length - i - 4);
                boolean wide = box.get() == 1;
                box.position(box.position() + 3 + (wide ? 16 : 8));
                long scale = box.getInt() & 0xffffffffL;
                long length = wide ? box.getLong() : box.getInt() & 0xffffffffL;
                return scale == 0 ? 0 : length * 1000 / scale;
            }
        }
        return 0;
    }

    private static Uri contentUri(int mediaType) {
        return mediaType == IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : mediaType == VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : mediaType == AUDIO ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
    }

    private static String mimeType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mime != null ? mime : "application/octet-stream";
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, media_type INTEGER, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " datetaken INTEGER, duration INTEGER DEFAULT 0, orientation INTEGER DEFAULT 0, width INTEGER,"
                + " height INTEGER, bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT)");
        return true;
    }

    /** The kind a Uri selects (images, video, audio; none for files), and its row id or -1. */
    private static int kind(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String kind = segments.size() > 1 ? segments.get(1) : "";
        return kind.equals("images") ? IMAGE : kind.equals("video") ? VIDEO : kind.equals("audio") ? AUDIO : NONE;
    }

    private static long id(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.getPathSegments().contains("thumbnails")) {
            // The device has made no thumbnails: readers fall back to the files themselves.
            return new MatrixCursor(projection != null ? projection : new String[]{"_data"});
        }
        // Files written through a row's Uri after its insert: their size as the scanner would find it.
        try (Cursor rows = db.rawQuery("SELECT _id, _data FROM files", null)) {
            while (rows.moveToNext()) {
                db.execSQL("UPDATE files SET _size=? WHERE _id=?", new Object[]{new File(rows.getString(1)).length(), rows.getLong(0)});
            }
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        if (kind(uri) != NONE) builder.appendWhere("media_type=" + kind(uri));
        if (id(uri) >= 0) builder.appendWhere((kind(uri) != NONE ? " AND " : "") + "_id=" + id(uri));
        Cursor cursor = builder.query(db, projection, selection, args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        // A provider's cursor carries extras of its own, which readers may add to (GalleryLoader).
        cursor.setExtras(new Bundle());
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues given) {
        ContentValues values = new ContentValues();
        for (String key : given.keySet()) {
            if (COLUMNS.contains(key)) values.put(key, given.getAsString(key));
        }
        File file;
        if (values.containsKey("_data")) {
            file = new File(values.getAsString("_data"));
        } else {
            String relative = values.containsKey("relative_path") ? values.getAsString("relative_path") : Environment.DIRECTORY_PICTURES;
            file = new File(new File(Environment.getExternalStorageDirectory(), relative), values.getAsString("_display_name"));
            file.getParentFile().mkdirs();
            values.put("_data", file.getAbsolutePath());
        }
        String mime = values.containsKey("mime_type") ? values.getAsString("mime_type") : mimeType(file.getName());
        int kind = kind(uri) != NONE ? kind(uri) : mime.startsWith("image/") ? IMAGE : mime.startsWith("video/") ? VIDEO
                : mime.startsWith("audio/") ? AUDIO : NONE;
        long now = System.currentTimeMillis();
        values.put("mime_type", mime);
        values.put("media_type", kind);
        values.put("_display_name", file.getName());
        values.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        values.put("_size", file.length());
        values.put("date_added", now / 1000);
        values.put("date_modified", (file.exists() ? file.lastModified() : now) / 1000);
        values.put("datetaken", now);
        values.put("bucket_id", file.getParent().toLowerCase(Locale.ROOT).hashCode());
        values.put("bucket_display_name", file.getParentFile().getName());
        if (kind == VIDEO) values.put("duration", duration(file));
        if (kind == IMAGE && file.exists()) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            values.put("width", bounds.outWidth);
            values.put("height", bounds.outHeight);
        }
        long id = db.insert("files", null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(contentUri(kind), id);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = db.rawQuery("SELECT mime_type FROM files WHERE _id=?", new String[]{String.valueOf(id(uri))})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = db.rawQuery("SELECT _data FROM files WHERE _id=?", new String[]{String.valueOf(id(uri))})) {
            if (!cursor.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", id(uri) >= 0 ? "_id=" + id(uri) : selection, id(uri) >= 0 ? null : args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        ContentValues known = new ContentValues();
        for (String key : values.keySet()) {
            if (COLUMNS.contains(key)) known.put(key, values.getAsString(key));
        }
        if (known.size() == 0) return 0;
        return db.update("files", known, id(uri) >= 0 ? "_id=" + id(uri) : selection, id(uri) >= 0 ? null : args);
    }
}
