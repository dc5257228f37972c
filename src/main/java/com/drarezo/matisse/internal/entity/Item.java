/*
 * Parcelable record of one media-store row. It is built either from a cursor's current row through
 * valueOf or from the public constructor, which derives the content URI from the id and MIME type.
 * writeToParcel writes the fields in a fixed order, and the private Parcel constructor reads them
 * back in that same order, so the two must change together. Equality and hashing use only id, path
 * and MIME type, so an item rebuilt from a parcel or read again from a query matches the original
 * in sets and lists.
 */
package com.drarezo.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * One picture or video of the media store: its row id, file path, type, size, length (videos),
 * date and orientation. Two items are the same when they name the same row and file.
 */
public class Item implements Parcelable {

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        @Nullable
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public final long id;
    public final String path;
    public final String mimeType;
    /**
     * Derived, not passed in: it is computed from id and mimeType by the constructor, or read back
     * from a parcel.
     */
    public final Uri uri;
    public final long size;
    /**
     * Only for videos, in milliseconds.
     */
    public final long duration;
    public final long dateModified;
    public final int orientation;

    public Item(long id, String path, String mimeType, long size, long duration, long dateModified, int orientation) {
        this.id = id;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
        this.dateModified = dateModified;
        this.orientation = orientation;
        // The URI is set last, once id and mimeType are set. For id 42 and image/png, it is the
        // Images EXTERNAL_CONTENT_URI with 42 appended.
        this.uri = contentUri(id, mimeType);
    }

    private Item(Parcel source) {
        id = source.readLong();
        path = source.readString();
        mimeType = source.readString();
        // The URI is read from the parcel rather than recomputed, and Uri's class loader is passed
        // so the stored type can be created.
        uri = source.readParcelable(Uri.class.getClassLoader());
        size = source.readLong();
        duration = source.readLong();
        dateModified = source.readLong();
        orientation = source.readInt();
    }

    /**
     * The item of the cursor's current row. Columns the cursor lacks read as 0 or null.
     */
    public static Item valueOf(Cursor cursor) {
        AppMethodBeat.i(290001);
        // Every column goes through getLong or getString, so a projection without DURATION, for
        // example, gives 0 instead of failing. The orientation value is narrowed to int.
        Item item = new Item(getLong(cursor, MediaStore.Files.FileColumns._ID),
                getString(cursor, MediaStore.MediaColumns.DATA),
                getString(cursor, MediaStore.MediaColumns.MIME_TYPE),
                getLong(cursor, MediaStore.MediaColumns.SIZE),
                getLong(cursor, MediaStore.MediaColumns.DURATION),
                getLong(cursor, MediaStore.MediaColumns.DATE_MODIFIED),
                (int) getLong(cursor, MediaStore.MediaColumns.ORIENTATION));
        AppMethodBeat.o(290001);
        return item;
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // Checks isNull because what Cursor.getLong does on a null cell is left to the
        // implementation, and this way a null cell reads as 0.
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    private static Uri contentUri(long id, String mimeType) {
        Uri base;
        // The table is chosen by MIME prefix: image/ uses the images table, video/ uses the video
        // table, and anything else, including a null type, uses the external volume's generic
        // files table.
        if (isImage(mimeType)) {
            base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (isVideo(mimeType)) {
            base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            base = MediaStore.Files.getContentUri("external");
        }
        return ContentUris.withAppendedId(base, id);
    }

    private static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    private static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isImage() {
        return isImage(mimeType);
    }

    public boolean isGif() {
        // Exact, case-sensitive match, so "image/GIF" does not count as a GIF.
        return "image/gif".equals(mimeType);
    }

    public boolean isVideo() {
        return isVideo(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(mimeType);
        // writeParcelable also records the Uri's class, which readParcelable needs to recreate it.
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeLong(dateModified);
        dest.writeInt(orientation);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Item)) {
            return false;
        }
        Item other = (Item) obj;
        // TextUtils.equals treats two nulls as equal. Size, dates, URI and orientation are
        // ignored, so the same row read at different times still matches.
        return id == other.id && TextUtils.equals(path, other.path) && TextUtils.equals(mimeType, other.mimeType);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares. With id 5 and a null path and type, the
        // result is 5, then 155, then 4805.
        int result = Long.valueOf(id).hashCode();
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        return result;
    }
}
