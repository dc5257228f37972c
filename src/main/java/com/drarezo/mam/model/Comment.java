/*
 * Holds a user comment tied to a widget by widgetId: the text, creator and updater ids and names,
 * create and update times kept as strings, an id and a flag for hiding the name. writeToParcel and
 * the Parcel constructor move all eleven fields in the same fixed order. Ten of them are strings,
 * and one boolean is packed into a byte between createUsername and id.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class Comment implements Parcelable {
    private String comment;

    private String createTime;

    private String createUid;

    private String createUsername;

    /**
     * This is the only field stored as a byte in the parcel. Its getter is isHiddenName rather
     * than a get method.
     */
    private boolean hiddenName;

    private String id;

    /**
     * Stored separately from updateUsername; the class keeps both and never derives one from the
     * other.
     */
    private String modifiedUserName;

    private String updateTime;

    private String updateUid;

    private String updateUsername;

    private String widgetId;

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public String getId() {
        return id;
    }

    public String getModifiedUserName() {
        return modifiedUserName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public boolean isHiddenName() {
        return hiddenName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public void setHiddenName(boolean hiddenName) {
        this.hiddenName = hiddenName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedUserName(String modifiedUserName) {
        this.modifiedUserName = modifiedUserName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(66128);
        dest.writeString(this.comment);
        dest.writeString(this.createTime);
        dest.writeString(this.createUid);
        dest.writeString(this.createUsername);
        // Writes 1 for true and 0 for false. Its position between createUsername and id must match
        // the read order in the Parcel constructor, or every string after it is read from the
        // wrong place.
        dest.writeByte(this.hiddenName ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.modifiedUserName);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUid);
        dest.writeString(this.updateUsername);
        dest.writeString(this.widgetId);
        AppMethodBeat.o(66128);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Comment() {
    }

    /**
     * Reads the fields back one by one in writeToParcel's order. A new field must be placed at the
     * same position in both methods.
     */
    protected Comment(Parcel in) {
        AppMethodBeat.i(66129);
        this.comment = in.readString();
        this.createTime = in.readString();
        this.createUid = in.readString();
        this.createUsername = in.readString();
        // Any nonzero byte becomes true.
        this.hiddenName = in.readByte() != 0;
        this.id = in.readString();
        this.modifiedUserName = in.readString();
        this.updateTime = in.readString();
        this.updateUid = in.readString();
        this.updateUsername = in.readString();
        this.widgetId = in.readString();
        AppMethodBeat.o(66129);
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            AppMethodBeat.i(67381);
            // Android looks up this static CREATOR field by name to rebuild a Comment, and it
            // delegates to the protected Parcel constructor.
            Comment comment = new Comment(source);
            AppMethodBeat.o(67381);
            return comment;
        }

        @Override
        public Comment[] newArray(int size) {
            AppMethodBeat.i(67380);
            Comment[] comments = new Comment[size];
            AppMethodBeat.o(67380);
            return comments;
        }
    };
}
