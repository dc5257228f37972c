/*
 * Declares the payload of a sync-done request, two timestamps sent as "timestamp" and
 * "setCacheTimestamp". No constructor or factory is declared, so the cid, sid and sequence number
 * are not set here.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.model.BaseInfo;

public class SyncDoneReq extends BaseInfo<SyncDoneReq.Data> {

    public static class Data {

        /**
         * Boxed Long lets either value stay null, which is distinct from zero.
         */
        @SerializedName("timestamp")
        private Long timestamp;
        @SerializedName("setCacheTimestamp")
        private Long setCacheTimestamp;

        public Long getSetCacheTimestamp() {
            return setCacheTimestamp;
        }

        public Long getTimestamp() {
            return timestamp;
        }

        public void setSetCacheTimestamp(Long setCacheTimestamp) {
            this.setCacheTimestamp = setCacheTimestamp;
        }

        public void setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
