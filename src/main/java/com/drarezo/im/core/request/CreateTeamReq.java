/*
 * Builds the create_team request. The constructor puts the fixed cid and sid and a generated sq on
 * the BaseInfo envelope. Build attaches a CreateTeam payload, which extends WithDeviceInfo and
 * carries a nested TeamInfo plus three account arrays and a ps string. Unlike AddTeamMember, the
 * payload has no id, from or fApp field.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.TeamInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class CreateTeamReq extends BaseInfo<CreateTeamReq.CreateTeam> {
    public static final String CID = "create_team";
    public static final String SID = "team";

    public CreateTeamReq() {
        AppMethodBeat.i(36699);
        setCid(CID);
        setSid(SID);
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(36699);
    }

    public static CreateTeamReq Build(CreateTeam createGroup) {
        AppMethodBeat.i(36700);
        CreateTeamReq createGroupReq = new CreateTeamReq();
        createGroupReq.setData(createGroup);
        AppMethodBeat.o(36700);
        return createGroupReq;
    }

    public static class CreateTeam extends WithDeviceInfo {

        /**
         * team is written as a nested JSON object under the team key and stays null if setTeam is
         * never called.
         */
        @SerializedName("team")
        private TeamInfo team;
        /**
         * Each array setter keeps the caller's array reference, so filling or editing that array
         * after setting it changes the request content. No length check ties the three arrays
         * together.
         */
        @SerializedName("account_appkeys")
        private String[] account_appkeys;
        @SerializedName("account_nicknames")
        private String[] account_nicknames;
        @SerializedName("accounts")
        private String[] accounts;
        @SerializedName("ps")
        private String ps;


        public TeamInfo getTeam() {
            return team;
        }

        public void setTeam(TeamInfo team) {
            this.team = team;
        }

        public String[] getAccount_appkeys() {
            return account_appkeys;
        }

        public void setAccount_appkeys(String[] account_appkeys) {
            this.account_appkeys = account_appkeys;
        }

        public String[] getAccount_nicknames() {
            return account_nicknames;
        }

        public void setAccount_nicknames(String[] account_nicknames) {
            this.account_nicknames = account_nicknames;
        }

        public String[] getAccounts() {
            return accounts;
        }

        public void setAccounts(String[] accounts) {
            this.accounts = accounts;
        }

        public String getPs() {
            return ps;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }
    }
}
