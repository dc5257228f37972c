/*
 * Holds one file's integer id, a data string, a size and a modified time as a mutable value that
 * Android can pass through a Parcel. writeToParcel and the Parcel constructor are a matched pair:
 * both handle the fields in the order id, data, size, modified, and CREATOR rebuilds instances
 * through that constructor. Any field that is added, removed or reordered must change both places
 * together.
 */
package com.branoro.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 文件信息
 */

public class FileInfo implements Parcelable
{

    /**
     * Parcelable requires this static field, and Android looks it up by name, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<FileInfo> CREATOR;

    private int id;
    private String data;
    private long size;
    private long modified;

    static
    {
        AppMethodBeat.i(33752);
        CREATOR = new Parcelable.Creator<FileInfo>()
        {
            @Override
            public FileInfo createFromParcel(Parcel source)
            {
                AppMethodBeat.i(31026);
                FileInfo createInfoFromParcel = createInfoFromParcel(source);
                AppMethodBeat.o(31026);
                return createInfoFromParcel;
            }

            public FileInfo createInfoFromParcel(Parcel source)
            {
                AppMethodBeat.i(31023);
                // Delegates to the protected Parcel constructor, which reads the four values in
                // the order they were written.
                FileInfo fileInfo = new FileInfo(source);
                AppMethodBeat.o(31023);
                return fileInfo;
            }

            @Override
            public FileInfo[] newArray(int size)
            {
                AppMethodBeat.i(31025);
                FileInfo[] newInfoArray = newInfoArray(size);
                AppMethodBeat.o(31025);
                return newInfoArray;
            }

            public FileInfo[] newInfoArray(int size)
            {
                return new FileInfo[size];
            }
        };
        AppMethodBeat.o(33752);
    }

    /**
     * Leaves id, size and modified at 0 and data at null until the setters run.
     */
    public FileInfo()
    {
    }

    public String getData()
    {
        return data;
    }

    public int getId()
    {
        return id;
    }

    public long getModified()
    {
        return modified;
    }

    public long getSize()
    {
        return size;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setModified(long modified)
    {
        this.modified = modified;
    }

    public void setSize(long size)
    {
        this.size = size;
    }

    @Override
    public String toString()
    {
        AppMethodBeat.i(33750);
        // Example output: FileInfo{id=3, data='/sdcard/a.txt', size=12, modified=1700}. A null
        // data prints as null inside the quotes.
        final StringBuilder sb = new StringBuilder("FileInfo{");
        sb.append("id=").append(id);
        sb.append(", data='").append(data).append('\'');
        sb.append(", size=").append(size);
        sb.append(", modified=").append(modified);
        sb.append('}');
        String text = sb.toString();
        AppMethodBeat.o(33750);
        return text;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        AppMethodBeat.i(33742);
        dest.writeInt(this.id);
        dest.writeString(this.data);
        dest.writeLong(this.size);
        dest.writeLong(this.modified);
        AppMethodBeat.o(33742);
    }

    protected FileInfo(Parcel in)
    {
        AppMethodBeat.i(33746);
        // Reads must mirror writeToParcel exactly. A mismatch would shift every later value, for
        // example reading the string's bytes as the size.
        this.id = in.readInt();
        this.data = in.readString();
        this.size = in.readLong();
        this.modified = in.readLong();
        AppMethodBeat.o(33746);
    }
}
