/*
 * Builds the dismiss_team request. The constructor fixes cid, sid and a generated sq, and build
 * attaches a DismissTeam payload that holds only id, from and fApp.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class DismissTeamReq extends BaseInfo<DismissTeamReq.DismissTeam> {
    public static final String CID = "dismiss_team";
    public static final String SID = "team";

    public DismissTeamReq() {
        AppMethodBeat.i(27223);
        setCid(CID);
        setSid(SID);
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(27223);
    }

    /**
     * The factory is lower-case build here, while AddTeamManagerReq and others expose Build. The
     * body follows the same create-then-setData steps.
     */
    public static DismissTeamReq build(DismissTeam dismissTeam) {
        AppMethodBeat.i(27224);
        DismissTeamReq dismissTeamReq = new DismissTeamReq();
        dismissTeamReq.setData(dismissTeam);
        AppMethodBeat.o(27224);
        return dismissTeamReq;
    }

    /**
     * DismissTeam does not extend WithDeviceInfo, so only its three annotated fields come from
     * this class.
     */
    public static class DismissTeam {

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
