/*
 * Bundles the local user, a peer user and a group into one Serializable value; any of the three
 * may be null, and toString prints each through its own toString, or as "null".
 */
package com.branoro.commonui.model;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.Serializable;

public class CallParams implements Serializable
{
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -986742331045363790L;

    public UserEntity mySelf = null;
    public UserEntity peer = null;
    public GroupEntity group = null;

    @Override
    public String toString() {
        AppMethodBeat.i(7045);
        String str = "CallParams{" +
                "mySelf=" + this.mySelf +
                ", peer=" + this.peer +
                ", group=" + this.group +
                '}';

        AppMethodBeat.o(7045);
        return str;
    }

    public CallParams() {
        this.mySelf = null;
        this.peer = null;
        this.group = null;
    }

    /**
     * Stores the given references as they are, without copying them.
     */
    public CallParams(UserEntity myself, UserEntity userEntity, GroupEntity groupEntity) {
        this.mySelf = myself;
        this.peer = userEntity;
        this.group = groupEntity;
    }
}
