/*
 * Builds the request that asks for a team's head info to be changed. The constructor stamps the
 * command id "update_team_head", the service id "team" and a value from generateSq; Build then
 * attaches an UpdateTeamHead payload, whose four strings Gson writes under the JSON keys from, id,
 * headinfo and fApp.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class UpdateTeamHeadReq extends BaseInfo<UpdateTeamHeadReq.UpdateTeamHead> {

    public static final String CID = "update_team_head";
    public static final String SID = "team";

    public UpdateTeamHeadReq(){
        AppMethodBeat.i(25337);
        setCid(CID);
        setSid(SID);
        // generateSq is called again on every construction, so each request gets its own value
        // rather than one taken from the payload.
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(25337);
    }

    /**
     * Build calls the constructor and then sets the payload; a null payload is not checked here.
     */
    public static UpdateTeamHeadReq Build(UpdateTeamHead data){
        AppMethodBeat.i(25338);
        UpdateTeamHeadReq ret = new UpdateTeamHeadReq();
        ret.setData(data);
        AppMethodBeat.o(25338);
        return ret;
    }

    /**
     * Gson uses the SerializedName keys, so renaming a Java field here does not change the wire
     * format.
     */
    public static class UpdateTeamHead {
        @SerializedName("from")
        private String from;
        @SerializedName("id")
        private String id;
        @SerializedName("headinfo")
        private String headinfo;
        @SerializedName("fApp")
        private String fApp;

        public String getFrom() {
            return from;
        }

        public String getHeadinfo() {
            return headinfo;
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

        public void setHeadinfo(String headinfo) {
            this.headinfo = headinfo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}
