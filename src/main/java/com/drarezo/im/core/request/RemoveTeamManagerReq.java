/*
 * Builds the "remove_team_managers" request of the "team" service. The constructor fills the
 * command id, service id and a new sequence number, and the static Build method, capitalised here,
 * creates an instance and attaches a RemoveTeamManager payload. The payload names the team, the
 * operator and the requester's fApp, plus two parallel arrays of accounts and their app keys.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class RemoveTeamManagerReq extends BaseInfo<RemoveTeamManagerReq.RemoveTeamManager> {

    public static final String CID = "remove_team_managers";  //  请求id
    public static final String SID = "team"; //  固定值


    public RemoveTeamManagerReq() {
        AppMethodBeat.i(12669);
        setCid(CID);
        setSid(SID);
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(12669);
    }

    public static RemoveTeamManagerReq Build(RemoveTeamManager removeTeamManager) {
        AppMethodBeat.i(12672);

        RemoveTeamManagerReq removeTeamMemberReq = new RemoveTeamManagerReq();
        // Build does no validation; the payload is attached exactly as passed.
        removeTeamMemberReq.setData(removeTeamManager);
        AppMethodBeat.o(12672);
        return removeTeamMemberReq;
    }

    public static class RemoveTeamManager {

        @SerializedName("id") //  群ID
        private String id;

        @SerializedName("from") //  操作人ID
        private String from;

        @SerializedName("fApp")             //  请求方的fApp
        private String fApp;

        /**
         * The pairing with account_appkeys is by index only, for example accounts[1] goes with
         * account_appkeys[1]; nothing in this class checks the two lengths, so the caller keeps
         * them aligned.
         */
        @SerializedName("accounts")
        private String[] accounts;   //  管理员账号 id 和 key 数量对应

        /**
         * The underscored field name matches its JSON key and gives the accessors
         * getAccount_appkeys and setAccount_appkeys.
         */
        @SerializedName("account_appkeys")
        private String[] account_appkeys;

        public RemoveTeamManager() {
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
