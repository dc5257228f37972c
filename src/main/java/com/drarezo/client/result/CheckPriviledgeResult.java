package com.drarezo.client.result;

import java.io.Serializable;

/**
 * Whether the user belongs to the group that has to sign the privacy agreement.
 */
public class CheckPriviledgeResult implements Serializable {

    private boolean priviledge;

    public boolean isPriviledge() {
        return priviledge;
    }

    public void setPriviledge(boolean priviledge) {
        this.priviledge = priviledge;
    }
}
