/*
 * Describes one ad page: a title, text, a default flag, start and end time strings, a stay time
 * and a list of Media items from MapSDK's AdPage. Both constructors set stayDuration to
 * DEFAULT_STAY_DURATION, and the Parcel constructor then overwrites it with the value that was
 * written. Fields move in one fixed order: the boolean is packed as a byte, and the media list is
 * written with writeList and read into a fresh ArrayList.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.model.AdPage.Media;

import java.util.ArrayList;
import java.util.List;

public class Advertisement implements Parcelable {

    /**
     * The field initializer below also sets 3, but both constructors run after it and assign this
     * constant, so this constant decides what a new object holds.
     */
    private final static int DEFAULT_STAY_DURATION = 3;//如果没有设置显示时间，设置成3秒

    private String title;        //广告标题
    private String description;  //广告信息
    private boolean isDefault;     //是否为默认的广告页
    private String startTime;    //定义显示的起始时间
    private String endTime;      //定义显示的结束时间
    /**
     * Counted in seconds, per the constant's comment. A setter call or a parceled value can
     * replace it with any int, including 0.
     */
    private int stayDuration = 3;   //定义页面停留的时间
    private List<Media> medias;  //广告媒体资源

    public boolean isDefault() {
        return isDefault;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<Media> getMedias() {
        return medias;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStayDuration() {
        return stayDuration;
    }

    public String getTitle() {
        return title;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMedias(List<Media> medias) {
        this.medias = medias;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStayDuration(int stayDuration) {
        this.stayDuration = stayDuration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Advertisement() {
        this.stayDuration = DEFAULT_STAY_DURATION;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(59347);
        dest.writeString(this.title);
        dest.writeString(this.description);
        // true is written as 1 and false as 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.stayDuration);
        // writeList stores each element together with its type, so Media items must be values
        // Parcel can write. For the same reason, readList below needs Media's class loader to
        // rebuild them.
        dest.writeList(this.medias);
        AppMethodBeat.o(59347);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected Advertisement(Parcel in) {
        AppMethodBeat.i(59348);
        // This default is replaced a few lines down by the stored stay time, so a parceled object
        // keeps whatever value was written.
        this.stayDuration = DEFAULT_STAY_DURATION;
        this.title = in.readString();
        this.description = in.readString();
        this.isDefault = in.readByte() != 0;
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.stayDuration = in.readInt();
        // readList adds into a list that already exists, so an empty one is created here first.
        this.medias = new ArrayList<>();
        in.readList(this.medias, Media.class.getClassLoader());
        AppMethodBeat.o(59348);
    }

    public final static Parcelable.Creator<Advertisement> CREATOR = new Parcelable.Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel source) {
            AppMethodBeat.i(59217);
            Advertisement advertisement = new Advertisement(source);
            AppMethodBeat.o(59217);
            return advertisement;
        }

        @Override
        public Advertisement[] newArray(int size) {
            AppMethodBeat.i(59216);
            Advertisement[] advertisements = new Advertisement[size];
            AppMethodBeat.o(59216);
            return advertisements;
        }
    };
}
