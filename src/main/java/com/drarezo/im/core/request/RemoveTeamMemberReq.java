/*
 * Builds the "remove_team_members" request of the "team" service. The constructor sets the command
 * id, service id and a new sequence number, and the capitalised static Build attaches a
 * RemoveTeamMember payload. The payload names the team, the operator and the requester's fApp, and
 * lists the accounts to remove together with their app keys in two arrays.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class RemoveTeamMemberReq extends BaseInfo<RemoveTeamMemberReq.RemoveTeamMember> {

    public static final String CID = "remove_team_members";  //  请求id
    public static final String SID = "team"; //  固定值


    public RemoveTeamMemberReq() {
        AppMethodBeat.i(9384);
        setCid(CID);
        setSid(SID);
        // Each construction draws its own sequence number from the shared manager, so requests
        // made by Build never share one instance's value.
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(9384);
    }

    public static RemoveTeamMemberReq Build(RemoveTeamMember removeTeamMember) {
        AppMethodBeat.i(9385);

        RemoveTeamMemberReq removeTeamMemberReq = new RemoveTeamMemberReq();
        removeTeamMemberReq.setData(removeTeamMember);
        AppMethodBeat.o(9385);
        return removeTeamMemberReq;
    }

    public static class RemoveTeamMember {

        @SerializedName("id") //  群ID
        private String id;

        @SerializedName("from") //  操作人ID
        private String from;

        @SerializedName("fApp")             //  请求方的fApp
        private String fApp;

        @SerializedName("accounts")
        private String[] accounts;   //  被移除的成员账号

        /**
         * Pairing with accounts is by index, so accounts[0] goes with account_appkeys[0]; nothing
         * here checks that both arrays have the same length, and the caller must keep them
         * aligned.
         */
        @SerializedName("account_appkeys")
        private String[] account_appkeys;   //  成员账号的 key

        public RemoveTeamMember() {
        }

        public String[] getAccount_appkeys() {
            return account_appkeys;
        }

        public String[] getAccounts() {
            return accounts;
        }

        public String getFrom() {
            return from;
        }

        public String getId() {
            return id;
        }

        public String getfApp() {
            return fApp;
        }

        public void setAccount_appkeys(String[] account_appkeys) {
            this.account_appkeys = account_appkeys;
        }

        public void setAccounts(String[] accounts) {
            this.accounts = accounts;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setfApp(String fApp) {
            this.fApp = fApp;
        }
    }
}
