/*
 * Builds the apply_team request. The constructor fixes the cid and sid constants on the BaseInfo
 * envelope and takes an sq from the shared SqManager, and Build wraps an ApplyTeam payload.
 * ApplyTeam extends WithDeviceInfo, so its serialized form holds that class's fields plus id,
 * from, fApp, nick_in_team and ps.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ApplyTeamReq extends BaseInfo<ApplyTeamReq.ApplyTeam> {
    public static final String CID = "apply_team";
    public static final String SID = "team";

    public ApplyTeamReq() {
        AppMethodBeat.i(12430);
        setCid(CID);
        setSid(SID);
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(12430);
    }

    /**
     * Build makes a new envelope on each call, so calling it twice with the same payload gives two
     * requests, each with its own generateSq call.
     */
    public static ApplyTeamReq Build(ApplyTeam applyTeam) {
        AppMethodBeat.i(12431);
        ApplyTeamReq applyTeamReq = new ApplyTeamReq();
        applyTeamReq.setData(applyTeam);
        AppMethodBeat.o(12431);
        return applyTeamReq;
    }

    public static class ApplyTeam extends WithDeviceInfo {

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("fApp")
        private String fApp;

        /**
         * Unlike ApplyPrivateGroupReq, the field name here matches its nick_in_team key.
         */
        @SerializedName("nick_in_team")
        private String nick_in_team;
        @SerializedName("ps")
        private String ps;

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

        public String getNick_in_team() {
            return nick_in_team;
        }

        public void setNick_in_team(String nick_in_team) {
            this.nick_in_team = nick_in_team;
        }

        public String getPs() {
            return ps;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }
    }
}
