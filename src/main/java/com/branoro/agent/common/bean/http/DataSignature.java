/*
 * Gson-mapped server reply that reuses the code, msg and timestamp envelope of ResponseData and
 * types its data payload as the nested Data class, which holds three strings: authority,
 * requestDomain and signature.
 */
package com.branoro.agent.common.bean.http;

import com.google.gson.annotations.SerializedName;

/**
 * Fixing the type parameter to Data in the superclass declaration lets Gson resolve the inherited
 * generic data field to this concrete class when a DataSignature is parsed.
 */
public class DataSignature extends ResponseData<DataSignature.Data> {
    public static class Data {
        @SerializedName("authority")
        private String authority;
        @SerializedName("requestDomain")
        private String requestDomain;
        @SerializedName("signature")
        private String signature;

        public String getAuthority() {
            return authority;
        }

        public String getRequestDomain() {
            return requestDomain;
        }

        public String getSignature() {
            return signature;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public void setRequestDomain(String requestDomain) {
            this.requestDomain = requestDomain;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        @Override
        public String toString() {
            return "DataDTO{" +
                    "authority='" + authority + '\'' +
                    ", requestDomain='" + requestDomain + '\'' +
                    ", signature='" + signature + '\'' +
                    '}';
        }
    }
}
