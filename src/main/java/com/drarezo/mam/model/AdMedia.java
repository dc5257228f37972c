/*
 * Holds one ad media item: an integer kind, a resource address, a jump link and a note.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order (type,
 * url, link, memo) because a Parcel is read back in sequence. CREATOR is how Android rebuilds
 * single instances and arrays.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

@SuppressWarnings("unused")
public class AdMedia implements Parcelable {
    /**
     * These are the values expected in type, per its own comment: TYPE_PIC for a picture and
     * TYPE_H5 for an H5 page. Nothing here checks that type holds one of them.
     */
    public static final int TYPE_PIC = 1;
    public static final int TYPE_H5 = 2;
    private int type;//1图片; 2, h5
    private String url;//资源地址
    private String link;//跳转链接
    private String memo;//媒体说明

    public AdMedia() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(61678);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.link);
        dest.writeString(this.memo);
        AppMethodBeat.o(61678);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so a new field has to go at
     * the same position in both methods.
     */
    protected AdMedia(Parcel in) {
        AppMethodBeat.i(61682);
        this.type = in.readInt();
        this.url = in.readString();
        this.link = in.readString();
        this.memo = in.readString();
        AppMethodBeat.o(61682);
    }

    public static final Creator<AdMedia> CREATOR = new Creator<AdMedia>() {
        @Override
        public AdMedia createFromParcel(Parcel source) {
            AppMethodBeat.i(65163);
            AdMedia adMedia = new AdMedia(source);
            AppMethodBeat.o(65163);
            return adMedia;
        }

        @Override
        public AdMedia[] newArray(int size) {
            AppMethodBeat.i(65162);
            // Returns an array of nulls of the requested size, which the caller fills.
            AdMedia[] adMedias = new AdMedia[size];
            AppMethodBeat.o(65162);
            return adMedias;
        }
    };
}
