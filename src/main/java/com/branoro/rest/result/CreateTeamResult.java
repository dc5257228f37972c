/*
 * Holds the reply to a team-creation call: a status code string, a message and the new team's id.
 */
package com.branoro.rest.result;

import android.text.TextUtils;

import java.io.Serializable;

public class CreateTeamResult implements Serializable {

    private String errorcode;
    private String tip;
    private String teamId;

    public String getErrorcode() {
        return errorcode;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTip() {
        return tip;
    }

    /**
     * True only when errorcode is exactly the text "200". A null code or any other value, such as
     * "500", yields false.
     */
    public boolean isSuccess() {
        return TextUtils.equals(errorcode,"200");
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
