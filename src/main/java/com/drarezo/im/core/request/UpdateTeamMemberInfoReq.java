/*
 * Gson payload holding a team id and the Member to write into it, under the keys "id" and
 * "memberinfo"; unlike the other requests it carries no cid or sid of its own.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.model.Member;

public class UpdateTeamMemberInfoReq {
    @SerializedName("id")
    private String id;
    @SerializedName("memberinfo")
    private Member memberinfo;

    public String getId() {
        return id;
    }

    public Member getMemberinfo() {
        return memberinfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberinfo(Member memberinfo) {
        this.memberinfo = memberinfo;
    }
}
