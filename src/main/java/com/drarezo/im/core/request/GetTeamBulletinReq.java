/*
 * Builds the get_team_bulletin_list request, a paged query. The constructor fills cid, sid and a
 * generated sq on the envelope. build then attaches a GetTeamBulletin payload with the id, the
 * sender fields, a page number and a page size.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class GetTeamBulletinReq extends BaseInfo<GetTeamBulletinReq.GetTeamBulletin> {
    public static final String CID = "get_team_bulletin_list";
    public static final String SID = "team";

    public GetTeamBulletinReq() {
        AppMethodBeat.i(18961);
        setCid(CID);
        setSid(SID);
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(18961);
    }

    public static GetTeamBulletinReq build(GetTeamBulletin getTeamBulletin) {
        AppMethodBeat.i(18962);
        GetTeamBulletinReq getTeamBulletinReq = new GetTeamBulletinReq();
        getTeamBulletinReq.setData(getTeamBulletin);
        AppMethodBeat.o(18962);
        return getTeamBulletinReq;
    }

    /**
     * The payload has no WithDeviceInfo base, so it serializes only its five declared fields.
     */
    public static class GetTeamBulletin {
        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("fApp")
        private String fApp;
        /**
         * pageno and pagesize are primitive ints, so Gson always writes them, and a payload whose
         * setters were never called sends 0 for both instead of omitting them. For example,
         * calling only setPagesize(20) serializes pageno 0 and pagesize 20.
         */
        @SerializedName("pageno")
        private int pageno;
        @SerializedName("pagesize")
        private int pagesize;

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

        public int getPageno() {
            return pageno;
        }

        public void setPageno(int pageno) {
            this.pageno = pageno;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }
    }
}
