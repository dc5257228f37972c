/*
 * Builds the "transfer_managers" request of the "team" service. The constructor sets the command
 * id, service id and a new sequence number, and the capitalised static Build attaches a
 * TransferManager payload naming the team, the operator, the to account with its toApp, and a
 * leave flag.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

public class TransferManagerReq extends BaseInfo<TransferManagerReq.TransferManager> {

    public static final String CID = "transfer_managers";
    public static final String SID = "team";

    public TransferManagerReq() {
        AppMethodBeat.i(37699);
        setCid(CID);
        setSid(SID);
        // The sequence number is drawn once per construction, so each call to Build gets its own
        // value.
        setSq(SqManagerAccessor.getSqManager().generateSq());
        AppMethodBeat.o(37699);
    }

    public static TransferManagerReq Build(TransferManager transferManager) {
        AppMethodBeat.i(37701);
        TransferManagerReq transferManagerReq = new TransferManagerReq();
        // Build adds only the payload; the ids and sequence number come from the constructor.
        transferManagerReq.setData(transferManager);
        AppMethodBeat.o(37701);
        return transferManagerReq;
    }

    public static class TransferManager {

        @SerializedName("id") //  群ID
        private String id;

        @SerializedName("from") //  操作人账号
        private String from;

        @SerializedName("fApp")             //  请求方的fApp
        private String fApp;

        @SerializedName("to")               //	群管理员
        private String to;

        @SerializedName("toApp")            //	群管理员的fApp
        private String toApp;

        /**
         * A primitive, so unlike the string fields it cannot be null and is false when setLeave is
         * never called.
         */
        @SerializedName("leave")
        private boolean leave;

        public TransferManager() {
        }

        public String getFrom() {
            return from;
        }

        public String getId() {
            return id;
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

        public boolean isLeave() {
            return leave;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLeave(boolean leave) {
            this.leave = leave;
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
