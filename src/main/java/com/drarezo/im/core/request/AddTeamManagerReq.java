/*
 * Wraps an add_team_managers call. The constructor stamps the fixed cid and sid, plus a newly
 * generated sq, onto the BaseInfo. Build then attaches an AddTeamManager payload holding the id,
 * the sender fields and two account arrays.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class AddTeamManagerReq extends BaseInfo<AddTeamManagerReq.AddTeamManager> {
    public static final String CID = "add_team_managers";
    public static final String SID = "team";

    public AddTeamManagerReq() {
        AppMethodBeat.i(28873);
        setCid(CID);
        setSid(SID);
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(28873);
    }

    /**
     * This factory is named Build with a capital B, while AddTeamBulletinReq uses build, so
     * callers must use the exact name for each class.
     */
    public static AddTeamManagerReq Build(AddTeamManager addTeamManager) {
        AppMethodBeat.i(28874);
        AddTeamManagerReq addTeamManagerReq = new AddTeamManagerReq();
        addTeamManagerReq.setData(addTeamManager);
        AppMethodBeat.o(28874);
        return addTeamManagerReq;
    }

    public static class AddTeamManager {

        @SerializedName("id")
        private String id;
        @SerializedName("from")
        private String from;
        @SerializedName("fApp")
        private String fApp;
        /**
         * The array setters store the caller's array reference without copying, so editing that
         * array after the call changes what is serialized. The two arrays are set independently,
         * and nothing here ties their lengths together.
         */
        @SerializedName("account_appkeys")
        private String[] account_appkeys;
        @SerializedName("accounts")
        private String[] accounts;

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

        public String[] getAccounts() {
            return accounts;
        }

        public void setAccounts(String[] accounts) {
            this.accounts = accounts;
        }

        public String[] getAccount_appkeys() {
            return account_appkeys;
        }

        public void setAccount_appkeys(String[] account_appkeys) {
            this.account_appkeys = account_appkeys;
        }
    }

}
