/*
 * Builds the "update_team_taskmng" request for the "team" service. It follows the same two-step
 * pattern as the other team requests: the constructor stamps cid, sid and a generateSq value, then
 * build attaches the payload. UpdateTeamTaskmng pairs a team id with a taskmng_id and the from and
 * fApp strings.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class UpdateTeamTaskmngReq extends BaseInfo<UpdateTeamTaskmngReq.UpdateTeamTaskmng> {

    public static final String CID = "update_team_taskmng";
    public static final String SID = "team";

    public UpdateTeamTaskmngReq() {
        AppMethodBeat.i(1538);
        setCid(CID);
        setSid(SID);
        // Every construction makes its own generateSq call, so a request built directly and one
        // built through build both get a value.
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(1538);
    }

    public static UpdateTeamTaskmngReq build(UpdateTeamTaskmng data) {
        AppMethodBeat.i(1539);
        UpdateTeamTaskmngReq ret = new UpdateTeamTaskmngReq();
        ret.setData(data);
        AppMethodBeat.o(1539);
        return ret;
    }

    public static class UpdateTeamTaskmng {
        @SerializedName("from")
        private String from;
        @SerializedName("id")
        private String id;
        /**
         * The Java field keeps the snake_case JSON key "taskmng_id" as its name, and the accessors
         * follow it as getTaskmng_id and setTaskmng_id.
         */
        @SerializedName("taskmng_id")
        private String taskmng_id;
        @SerializedName("fApp")
        private String fApp;

        public String getFrom() {
            return from;
        }

        public String getId() {
            return id;
        }

        public String getTaskmng_id() {
            return taskmng_id;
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

        public void setTaskmng_id(String taskmng_id) {
            this.taskmng_id = taskmng_id;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}
