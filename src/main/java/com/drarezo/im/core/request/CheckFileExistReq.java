/*
 * Creates the check_team_sharefile_exist request, whose payload is only a team id and a task id.
 * build takes both as strings, wraps them in Data and attaches Data to an envelope whose cid, sid
 * and sq were set by the constructor.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class CheckFileExistReq extends BaseInfo<CheckFileExistReq.Data> {
    public static final String CID = "check_team_sharefile_exist";
    public static final String SID = "team";

    public CheckFileExistReq() {
        AppMethodBeat.i(26474);
        setCid(CID);
        setSid(SID);
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(26474);
    }

    /**
     * Both parameters are Strings, so swapping them still compiles. teamId must come first,
     * because the Data constructor maps its first argument to team_id and its second to task_id.
     */
    public static CheckFileExistReq build(String teamId, String taskId) {
        AppMethodBeat.i(26475);
        CheckFileExistReq req = new CheckFileExistReq();
        Data data = new Data(teamId, taskId);
        req.setData(data);
        AppMethodBeat.o(26475);
        return req;
    }

    public static class Data {
        /**
         * This two-argument constructor is the only one Data has, so every Data is created with
         * both ids, though either may be null.
         */
        public Data(String teamId, String taskId) {
            this.team_id = teamId;
            this.task_id = taskId;
        }

        /**
         * team_id : Team1
         * task_id : Task1
         */

        @SerializedName("team_id")
        private String team_id;
        @SerializedName("task_id")
        private String task_id;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getTeam_id() {
            return team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }
    }
}
