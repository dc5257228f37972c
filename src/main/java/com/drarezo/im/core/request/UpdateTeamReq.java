/*
 * Builds the "update_team" request for the "team" service. The constructor sets the cid, the sid
 * and a fresh generateSq value. build then wraps an UpdateTeamInfo, a whole TeamInfo plus from and
 * fApp strings, as the data that BaseInfo carries.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.TeamInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class UpdateTeamReq extends BaseInfo<UpdateTeamReq.UpdateTeamInfo>{

    public static final String CID = "update_team";
    public static final String SID = "team";

    public UpdateTeamReq(){
        AppMethodBeat.i(14307);
        setCid(CID);
        setSid(SID);
        // generateSq runs once per constructed request, whether or not build is used.
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(14307);
    }

    public static UpdateTeamReq build(UpdateTeamInfo data ){
        AppMethodBeat.i(14308);
        UpdateTeamReq ret = new UpdateTeamReq();
        ret.setData(data);
        AppMethodBeat.o(14308);
        return ret;
    }

    public static class UpdateTeamInfo {
        @SerializedName("fApp")
        private String fApp;
        @SerializedName("from")
        private String from;
        /**
         * The JSON key is "team" even though the accessors are named getTeamInfo and setTeamInfo.
         */
        @SerializedName("team")
        private TeamInfo team;

        public String getFrom() {
            return from;
        }

        public TeamInfo getTeamInfo() {
            return team;
        }

        public String getfApp() {
            return fApp;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setTeamInfo(TeamInfo team) {
            this.team = team;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}
