/*
 * Describes the add_team_members request: a BaseInfo envelope with the fixed cid and sid constants
 * and a generated sq, carrying an AddTeamMember payload. The payload extends WithDeviceInfo, so
 * the fields that class declares are serialized alongside the id, the sender fields, three account
 * arrays and ps. Fill the payload first, then call Build, which creates the envelope and attaches
 * it.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class AddTeamMembersReq extends BaseInfo<AddTeamMembersReq.AddTeamMember> {
    public static final String CID = "add_team_members";
    public static final String SID = "team";

    /**
     * generateSq is called on every construction, before any payload exists, so the sq is assigned
     * when the request object is created.
     */
    public AddTeamMembersReq() {
        AppMethodBeat.i(3948);
        setCid(CID);
        setSid(SID);
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(3948);
    }

    public static AddTeamMembersReq Build(AddTeamMember addTeamMember) {
        AppMethodBeat.i(3949);
        AddTeamMembersReq addTeamMembersReq = new AddTeamMembersReq();
        addTeamMembersReq.setData(addTeamMember);
        AppMethodBeat.o(3949);
        return addTeamMembersReq;
    }

    public static class AddTeamMember extends WithDeviceInfo {

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("fApp")
        private String fApp;

        /**
         * The three arrays are set one by one and stored as given. Nothing here checks that
         * account_appkeys, account_nicknames and accounts have equal lengths or are non-null.
         */
        @SerializedName("account_appkeys")
        private String[] account_appkeys;
        @SerializedName("account_nicknames")
        private String[] account_nicknames;
        @SerializedName("accounts")
        private String[] accounts;
        /**
         * ps is sent under the key ps and stays null until setPs is called.
         */
        @SerializedName("ps")
        private String ps;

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
