/*
 * Builds the "leave_team" request of the "team" service. The constructor stamps the command id,
 * service id and a sequence number taken from the shared sequence manager, and build wraps a
 * caller-filled LeaveTeam payload in a new instance. Each payload field is written under the JSON
 * key given in its SerializedName annotation.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class LeaveTeamReq extends BaseInfo<LeaveTeamReq.LeaveTeam> {

    public static final String CID = "leave_team";         //  请求id
    public static final String SID = "team";


    public LeaveTeamReq() {
        AppMethodBeat.i(33899);
        setCid(CID);
        setSid(SID);
        // The sequence number is drawn once per construction, so every request made through build
        // or new gets its own draw.
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(33899);
    }


    public static LeaveTeamReq build(LeaveTeam leaveTeam) {
        AppMethodBeat.i(33903);
        LeaveTeamReq leaveTeamReq = new LeaveTeamReq();
        // build does no checking of the payload, and any field the caller left unset stays null.
        leaveTeamReq.setData(leaveTeam);
        AppMethodBeat.o(33903);
        return leaveTeamReq;
    }

    public static class LeaveTeam {

        @SerializedName("id")
        private String id;

        @SerializedName("from")
        private String from;

        @SerializedName("fApp")
        private String fApp;

        public LeaveTeam() {
        }

        public String getFrom() {
            return from;
        }

        public String getId() {
            return id;
        }

        public String getfApp() {
            return fApp;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}
