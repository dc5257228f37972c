/*
 * Builds the get_teams request. The constructor sets cid, sid and a generated sq on the BaseInfo
 * envelope, and Build attaches a GetTeam payload carrying type, app_key, timetag and from.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class GetGroupListReq extends BaseInfo<GetGroupListReq.GetTeam> {
    public static final String CID = "get_teams";
    public static final String SID = "team";

    public GetGroupListReq() {
        AppMethodBeat.i(37446);
        setCid(CID);
        setSid(SID);
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(37446);
    }

    public static GetGroupListReq Build(GetTeam getGroup) {
        AppMethodBeat.i(37448);
        GetGroupListReq getGroupListReq = new GetGroupListReq();
        getGroupListReq.setData(getGroup);
        AppMethodBeat.o(37448);
        return getGroupListReq;
    }

    public static class GetTeam {

        /**
         * type starts as "group" for every new GetTeam and is serialized with that value unless
         * setType replaces it, so callers need not set it.
         */
        @SerializedName("type")
        private String type = "group";
        @SerializedName("app_key")
        private String app_key;
        /**
         * timetag is held as a String, not a number, and is null on a new payload until setTimetag
         * is called.
         */
        @SerializedName("timetag")
        private String timetag;
        @SerializedName("from")
        private String from;

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public String getTimetag() {
            return timetag;
        }

        public void setTimetag(String timetag) {
            this.timetag = timetag;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }
    }

}
