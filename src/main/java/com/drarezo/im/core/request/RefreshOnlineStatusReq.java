/*
 * Builds the "refreshOnlineStatus" request of the "user" service. The constructor sets the ids and
 * a new sequence number, and build attaches a RefreshOnlineStatus payload made of two string
 * arrays, users and appkeys.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class RefreshOnlineStatusReq extends BaseInfo<RefreshOnlineStatusReq.RefreshOnlineStatus> {

    public static final String CID = "refreshOnlineStatus";
    public static final String SID = "user";

    public RefreshOnlineStatusReq() {
        AppMethodBeat.i(12635);
        setCid(CID);
        setSid(SID);
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(12635);
    }

    public static RefreshOnlineStatusReq build(RefreshOnlineStatus refreshOnlineStatus) {
        AppMethodBeat.i(12636);
        RefreshOnlineStatusReq refreshOnlineStatusReq = new RefreshOnlineStatusReq();
        refreshOnlineStatusReq.setData(refreshOnlineStatus);
        AppMethodBeat.o(12636);
        return refreshOnlineStatusReq;
    }

    public static class RefreshOnlineStatus {

        /**
         * Both arrays are stored by reference, so changing an array after setUsers or setAppkeys
         * changes what is later serialized; nothing in this class ties the two lengths together.
         */
        @SerializedName("users")
        private String[] users;
        @SerializedName("appkeys")
        private String[] appkeys;

        public RefreshOnlineStatus() {
        }

        public String[] getAppkeys() {
            return appkeys;
        }

        public String[] getUsers() {
            return users;
        }

        public void setAppkeys(String[] appkeys) {
            this.appkeys = appkeys;
        }

        public void setUsers(String[] users) {
            this.users = users;
        }
    }
}
