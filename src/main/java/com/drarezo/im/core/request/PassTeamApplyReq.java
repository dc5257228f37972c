/*
 * Builds the "pass_team_apply" request of the "team" service. The no-arg constructor fills the
 * command id, service id and a new sequence number, and build creates one instance and attaches a
 * PassTeamApply payload. The payload extends WithDeviceInfo, so whatever that class declares is
 * serialized beside these fields. Each field is written under its SerializedName key, for example
 * nickName as "nick_in_team".
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class PassTeamApplyReq extends BaseInfo<PassTeamApplyReq.PassTeamApply> {

    public static final String CID = "pass_team_apply";
    public static final String SID = "team";

    public PassTeamApplyReq() {
        AppMethodBeat.i(13156);
        setCid(CID);
        setSid(SID);
        // Each construction draws a fresh sequence number from the shared manager, so two requests
        // built from the same payload object still get separate draws.
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(13156);
    }

    public static PassTeamApplyReq build(PassTeamApply passTeamApply) {
        AppMethodBeat.i(13157);
        // build sets only the payload; the cid, sid and sequence number all come from the
        // constructor it calls.
        PassTeamApplyReq userDoActionReq = new PassTeamApplyReq();
        userDoActionReq.setData(passTeamApply);
        AppMethodBeat.o(13157);
        return userDoActionReq;
    }

    public static class PassTeamApply extends WithDeviceInfo {

        @SerializedName("id")
        private String id;

        @SerializedName("from")
        private String from; // 审核人id

        /**
         * The Java name differs from the wire key, so renaming the field is harmless, but editing
         * the annotation changes the JSON sent.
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

        public PassTeamApply() {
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
