/*
 * Builds the get_team_members request. The constructor fills cid, sid and a generated sq on the
 * envelope, and Build attaches a GetTeamMember payload holding id, the sender fields and a time
 * tag.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class GetTeamMembersReq extends BaseInfo<GetTeamMembersReq.GetTeamMember> {
    public static final String CID = "get_team_members";
    public static final String SID = "team";

    public GetTeamMembersReq() {
        AppMethodBeat.i(769);
        setCid(CID);
        setSid(SID);
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(769);
    }

    /**
     * Build sets the payload on a new envelope and checks none of the payload's fields.
     */
    public static GetTeamMembersReq Build(GetTeamMember getTeamMember) {
        AppMethodBeat.i(770);
        GetTeamMembersReq getTeamMembersReq = new GetTeamMembersReq();
        getTeamMembersReq.setData(getTeamMember);
        AppMethodBeat.o(770);
        return getTeamMembersReq;
    }

    public static class GetTeamMember {

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("fApp")
        private String fApp;
        /**
         * This key is timeTag with a capital T, while GetTeamMemberInfoReq and GetGroupListReq
         * write timetag in lower case. JSON keys are case-sensitive, so the two keys are distinct
         * on the wire, and changing this annotation changes what is sent.
         */
        @SerializedName("timeTag")
        private String timeTag;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getfApp() {
            return fApp;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }

        public String getTimeTag() {
            return timeTag;
        }

        public void setTimeTag(String timeTag) {
            this.timeTag = timeTag;
        }
    }

}
