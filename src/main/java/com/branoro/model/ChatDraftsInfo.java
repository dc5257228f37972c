/*
 * Holds an unsent chat draft: the input text, the users mentioned in it as three string arrays, an
 * optional quoted message, and two mention-all strings. It can be passed between Android
 * components as a Parcelable, with writeToParcel and the Parcel constructor handling the same
 * fields in the same order. quoteMsg is not among the parcelled fields, so a copy rebuilt through
 * CREATOR always has quoteMsg null.
 */
package com.branoro.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.drarezo.im.api.model.IMMessage;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ChatDraftsInfo implements Parcelable {
    private String drafts;//输入框文字
    /**
     * atIds, atAppkeys and atNicknames are filled together by the four-argument constructor, but
     * nothing here checks that their lengths match.
     */
    private String[] atIds;
    private String[] atAppkeys;
    private String[] atNicknames;
    private IMMessage quoteMsg;//引用消息的message
    private String atAllDisplayName;
    private String atAllUserInfoJson;

    /**
     * Only the text is set; the mention arrays, quoted message and mention-all strings stay null.
     */
    public ChatDraftsInfo(String drafts) {
        this.drafts = drafts;
    }

    public String getAtAllDisplayName() {
        return atAllDisplayName;
    }

    public String getAtAllUserInfoJson() {
        return atAllUserInfoJson;
    }

    public String[] getAtAppkeys() {
        return atAppkeys;
    }

    public String[] getAtIds() {
        return atIds;
    }

    public String[] getAtNicknames() {
        return atNicknames;
    }

    public String getDrafts() {
        return drafts;
    }

    public IMMessage getQuoteMsg() {
        return quoteMsg;
    }

    public void setAtAllDisplayName(String atAllDisplayName) {
        this.atAllDisplayName = atAllDisplayName;
    }

    public void setAtAllUserInfoJson(String atAllUserInfoJson) {
        this.atAllUserInfoJson = atAllUserInfoJson;
    }

    public void setAtAppkeys(String[] atAppkeys) {
        this.atAppkeys = atAppkeys;
    }

    public void setAtIds(String[] atIds) {
        this.atIds = atIds;
    }

    public void setAtNicknames(String[] atNicknames) {
        this.atNicknames = atNicknames;
    }

    public void setDrafts(String drafts) {
        this.drafts = drafts;
    }

    public void setQuoteMsg(IMMessage quoteMsg) {
        this.quoteMsg = quoteMsg;
    }

    @Override
    public int describeContents() {
        // None of the written fields holds a file descriptor, so no special content flags are
        // reported.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(24181);
        // The write order is the text, the three arrays, then the two mention-all strings, which
        // is exactly the read order in the Parcel constructor. Reordering either side shifts every
        // later field into the wrong slot.
        dest.writeString(this.drafts);
        dest.writeStringArray(this.atIds);
        dest.writeStringArray(this.atAppkeys);
        dest.writeStringArray(this.atNicknames);
        dest.writeString(this.atAllDisplayName);
        dest.writeString(this.atAllUserInfoJson);
        AppMethodBeat.o(24181);
    }

    /**
     * quoteMsg may be null, giving a text-only draft with no mentions.
     */
    public ChatDraftsInfo(@Nullable IMMessage quoteMsg, String drafts) {
        this.quoteMsg = quoteMsg;
        this.drafts = drafts;
    }

    public ChatDraftsInfo(String drafts, String[] atIds, String[] atAppkeys, String[] atNicknames) {
        this.drafts = drafts;
        this.atIds = atIds;
        this.atAppkeys = atAppkeys;
        this.atNicknames = atNicknames;
    }

    protected ChatDraftsInfo(Parcel in) {
        AppMethodBeat.i(24183);
        this.drafts = in.readString();
        // createStringArray returns null where a null array was written, so absent mentions stay
        // null after a round trip instead of becoming empty arrays.
        this.atIds = in.createStringArray();
        this.atAppkeys = in.createStringArray();
        this.atNicknames = in.createStringArray();
        this.atAllDisplayName = in.readString();
        this.atAllUserInfoJson = in.readString();
        AppMethodBeat.o(24183);
    }

    public static final Parcelable.Creator<ChatDraftsInfo> CREATOR;

    static {
        AppMethodBeat.i(24184);
        // Android looks up this public static CREATOR field by name when unparcelling;
        // createFromParcel delegates to the Parcel constructor.
        CREATOR = new Parcelable.Creator<ChatDraftsInfo>() {
            @Override
            public ChatDraftsInfo createFromParcel(Parcel source) {
                AppMethodBeat.i(34246);
                ChatDraftsInfo result = new ChatDraftsInfo(source);
                AppMethodBeat.o(34246);
                return result;
            }

            @Override
            public ChatDraftsInfo[] newArray(int size) {
                // This only allocates the array, and every slot starts null.
                return new ChatDraftsInfo[size];
            }
        };
        AppMethodBeat.o(24184);
    }
}
