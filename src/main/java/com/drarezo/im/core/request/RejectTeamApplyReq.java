/*
 * Builds the "reject_team_apply" request of the "team" service, with the same seven payload fields
 * as the "pass_team_apply" request. The constructor fills the command id, service id and a new
 * sequence number, and build creates an instance and attaches a RejectTeamApply payload. Unlike
 * PassTeamApply, this payload extends no base class, so only the fields declared here are
 * serialized, each under its SerializedName key.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class RejectTeamApplyReq extends BaseInfo<RejectTeamApplyReq.RejectTeamApply> {

    public static final String CID = "reject_team_apply";
    public static final String SID = "team";

    public RejectTeamApplyReq() {
        AppMethodBeat.i(28794);
        setCid(CID);
        setSid(SID);
        // The sequence number is drawn per construction, so each call to build yields a request
        // with its own draw from the shared manager.
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(28794);
    }

    public static RejectTeamApplyReq build(RejectTeamApply passTeamApply) {
        AppMethodBeat.i(28795);
        RejectTeamApplyReq rejectTeamApplyReq = new RejectTeamApplyReq();
        // build only attaches the payload; its fields go out as the caller set them, and unset
        // ones stay null.
        rejectTeamApplyReq.setData(passTeamApply);
        AppMethodBeat.o(28795);
        return rejectTeamApplyReq;
    }

    public static class RejectTeamApply {

        @SerializedName("id")
        private String id;

        @SerializedName("from")
        private String from; // 审核人id

        /**
         * The field name differs from its wire key "nick_in_team", so the annotation, not the
         * field name, decides the JSON.
         */
        @SerializedName("nick_in_team")
        private String nickName;

        @SerializedName("ps")
        private String ps;

        @SerializedName("to")
        private String to; // 申请人id

        @SerializedName("toApp")
        private String toApp;

        @SerializedName("fApp")
        private String fApp;

        public RejectTeamApply() {
        }

        public String getFrom() {
            return from;
        }

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPs() {
            return ps;
        }

        public String getTo() {
            return to;
        }

        public String getToApp() {
            return toApp;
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

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setToApp(String toApp) {
            this.toApp = toApp;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}
