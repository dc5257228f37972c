/*
 * Serializable group record holding an id, a name, an avatar image and a list of participant
 * users. Every field is set through constructors or setters with no checks, and the getters return
 * the stored objects themselves. The avatar is left out of both serialization and toString, while
 * the participants list is printed through each UserEntity's own toString.
 */
package com.branoro.commonui.model;

import android.graphics.Bitmap;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupEntity implements Serializable {
    /**
     * Fixed so serialized groups stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = -764642331045364829L;

    private String groupId = "";
    private String groupName = "";
    /**
     * Bitmap is not Serializable, so the avatar is marked transient and comes back null after
     * deserialization.
     */
    private transient Bitmap groupAvatar = null;

    /**
     * The no-arg constructor replaces this null with an empty list, but the four-argument
     * constructor and the setter store whatever they get, including null.
     */
    private ArrayList<UserEntity> participants = null;

    public GroupEntity() {
        AppMethodBeat.i(5945);
        this.groupId = "";
        this.groupName = "";
        this.groupAvatar = null;
        this.participants = new ArrayList<>();

        AppMethodBeat.o(5945);
    }

    public GroupEntity(String groupId, String groupName, Bitmap groupAvatar, ArrayList<UserEntity> participants) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.participants = participants;
    }

    public Bitmap getGroupAvatar() {
        return this.groupAvatar;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes users changes this group.
     */
    public ArrayList<UserEntity> getParticipants() {
        return this.participants;
    }

    public void setGroupAvatar(Bitmap groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setParticipants(ArrayList<UserEntity> participants) {
        this.participants = participants;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(5946);
        // A null participants list prints as "null".
        String str = "GroupEntity{" +
                "groupId=" + this.groupId +
                ", groupName='" + this.groupName + '\'' +
                ", participants=" + participants +
                '}';
        AppMethodBeat.o(5946);
        return str;
    }
}
