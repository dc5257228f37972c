/*
 * Builds the get_team request. The constructor stamps cid, sid and a generated sq onto the
 * BaseInfo envelope, and build attaches a GetTeamInfo payload holding only id, from and fApp.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class GetTeamInfoReq extends BaseInfo<GetTeamInfoReq.GetTeamInfo> {
    public static final String CID = "get_team";
    public static final String SID = "team";

    /**
     * The sq is drawn in the constructor, so even a request whose payload is never set already
     * holds a value from generateSq.
     */
    public GetTeamInfoReq() {
        AppMethodBeat.i(2281);
        setCid(CID);
        setSid(SID);
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(2281);
    }

    public static GetTeamInfoReq build(GetTeamInfo getTeamInfo) {
        AppMethodBeat.i(2282);
        GetTeamInfoReq getTeamInfoReq = new GetTeamInfoReq();
        getTeamInfoReq.setData(getTeamInfo);
        AppMethodBeat.o(2282);
        return getTeamInfoReq;
    }

    /**
     * Holds the same three fields as DismissTeam, with the same JSON keys id, from and fApp. All
     * three are null until set.
     */
    public static class GetTeamInfo {
        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("fApp")
        private String fApp;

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
    }
}
