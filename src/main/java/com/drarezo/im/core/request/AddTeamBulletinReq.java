/*
 * Builds the team request that adds one bulletin. The outer object is a BaseInfo whose cid and sid
 * are the constants below and whose sq comes from the shared SqManager. The nested AddTeamBulletin
 * is the data payload, which Gson writes with the keys named in its annotations. Callers fill an
 * AddTeamBulletin through its setters and then pass it to build, which creates the request and
 * attaches the payload.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.BulletinInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class AddTeamBulletinReq extends BaseInfo<AddTeamBulletinReq.AddTeamBulletin> {
    public static final String CID = "add_team_bulletin";
    public static final String SID = "team";

    /**
     * Each construction calls generateSq once. The AppMethodBeat i and o calls, which use the same
     * number, bracket the body.
     */
    public AddTeamBulletinReq() {
        AppMethodBeat.i(9218);
        setCid(CID);
        setSid(SID);
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(9218);
    }

    public static AddTeamBulletinReq build(AddTeamBulletin addTeamBulletin) {
        AppMethodBeat.i(9219);
        AddTeamBulletinReq addTeamBulletinReq = new AddTeamBulletinReq();
        addTeamBulletinReq.setData(addTeamBulletin);
        AppMethodBeat.o(9219);
        return addTeamBulletinReq;
    }

    public static class AddTeamBulletin {

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("fApp")
        private String fApp;
        /**
         * BulletinInfo is written as a nested JSON object under team_bulletin and stays null if
         * setTeam_bulletin is never called.
         */
        @SerializedName("team_bulletin")
        private BulletinInfo team_bulletin;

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

        public BulletinInfo getTeam_bulletin() {
            return team_bulletin;
        }

        public void setTeam_bulletin(BulletinInfo team_bulletin) {
            this.team_bulletin = team_bulletin;
        }
    }
}
